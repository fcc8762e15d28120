/*
 * Renders a side-by-side comparison table for a list of product IDs, along with the cell
 * composables that fill its rows. ProductCompareScreen asks ProductCompareViewModel to compare the
 * IDs. It then shows a spinner, an error with a reload button, or the table, in that priority. The
 * table gets the product State together with an index from
 * ProductCompareViewModel.lowestPriceIndex, and each sale-price cell checks its own index against
 * that one. CompareRow lays out a label column and one fixed-width cell per product, so the table
 * grows sideways with the number of products.
 */
package com.solnofen.app.ui.screens

// Not named *Screen.kt: the Compose compiler would then emit a class clashing with the
// ComposableSingletons object of that screen.

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.theme.accentGreen
import com.solnofen.app.ui.viewmodel.ProductCompareViewModel
import com.solnofen.app.utils.UrlUtils

/**
 * 比价：并排比较所选商品，标出最低到手价
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductCompareScreen(
    productIds: List<String>,
    onBackClick: () -> Unit,
    onProductClick: (String) -> Unit,
    viewModel: ProductCompareViewModel = hiltViewModel()
) {
    // Left as a State holder because the table content and the price cells take the holder and
    // read its value themselves.
    val products = viewModel.products.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()

    // Runs again whenever productIds changes by equality. The reload button below calls the same
    // method with the same IDs.
    LaunchedEffect(productIds) { viewModel.compareProducts(productIds) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.ProductCompareScreenKt.title,
                navigationIcon = { IconButton(onClick = onBackClick, content = ComposableSingletons.ProductCompareScreenKt.backIcon) }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // isLoading wins over error, so an error shows only after loading has ended. The table
            // appears only when both are clear.
            when {
                isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                error != null -> Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(error ?: "", color = MaterialTheme.colorScheme.error)
                    Button(onClick = { viewModel.compareProducts(productIds) }, content = ComposableSingletons.ProductCompareScreenKt.reloadLabel)
                }
                else -> Box(modifier = Modifier.verticalScroll(rememberScrollState()).horizontalScroll(rememberScrollState())) {
                    // The lowest-price index is recomputed from the current list each time this
                    // branch recomposes.
                    CompareTableContent(products, ProductCompareViewModel.lowestPriceIndex(products.value), onProductClick, viewModel)
                }
            }
        }
    }
}

/**
 * One row of the table: its label, then one cell per product.
 */
@Composable
internal fun CompareRow(label: String, cells: List<@Composable () -> Unit>) {
    // Each row is 72 dp of label plus 132 dp per cell, padding included. With three products a row
    // is 72 + 3 × 132 = 468 dp wide, which is why the table also scrolls horizontally.
    Row(modifier = Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.width(72.dp).padding(start = 8.dp), fontWeight = FontWeight.Medium)
        cells.forEach { cell ->
            Box(modifier = Modifier.width(132.dp).padding(horizontal = 4.dp), contentAlignment = Alignment.Center) { cell() }
        }
    }
}

@Composable
internal fun CompareImageCell(product: Product) {
    AsyncImage(model = UrlUtils.fixImageUrl(product.pictUrl), contentDescription = product.title, modifier = Modifier.size(96.dp))
}

@Composable
internal fun CompareTitleCell(product: Product) {
    // A null title shows as empty text, cut after three lines with an ellipsis.
    Text(product.title ?: "", style = MaterialTheme.typography.bodySmall, maxLines = 3, overflow = TextOverflow.Ellipsis)
}

/**
 * The lowest price is marked only while there is something to compare it with.
 */
@Composable
internal fun CompareSalePriceCell(index: Int, lowestPriceIndex: Int, product: Product, products: State<List<Product>>) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A null price shows as ¥-, so the cell never shows a bare currency sign.
        Text("¥${product.finalPromotionPrice ?: "-"}", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
        // Example: with three products and lowestPriceIndex 1, only the second cell gets the
        // badge. A list of one product gets none.
        if (index == lowestPriceIndex && products.value.size > 1) {
            Surface(shape = RoundedCornerShape(4.dp), color = accentGreen, content = ComposableSingletons.ProductCompareScreenKt.lowestPriceBadge)
        }
    }
}

@Composable
internal fun CompareOriginalPriceCell(product: Product) {
    Text("¥${product.reservePrice ?: "-"}", style = MaterialTheme.typography.bodySmall, textDecoration = TextDecoration.LineThrough)
}

@Composable
internal fun CompareShopCell(product: Product) {
    Text(product.shopTitle ?: "-", style = MaterialTheme.typography.bodySmall)
}

@Composable
internal fun CompareSalesCell(product: Product) {
    Text(product.annualVol ?: "-", style = MaterialTheme.typography.bodySmall)
}
