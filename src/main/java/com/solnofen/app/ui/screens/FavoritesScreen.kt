/*
 * Shows the favorites held by FavoritesViewModel with per-row selection, and shows cancel and
 * delete actions on the top bar while any item is selected. The four flows are collected as State
 * objects and passed unread to FavoritesListContent, which builds the list. FavoriteProductItem
 * draws a single row.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.solnofen.app.data.api.FavoriteProduct
import com.solnofen.app.ui.viewmodel.FavoritesViewModel
import com.solnofen.app.utils.UrlUtils

/**
 * 我的收藏：查看、勾选并删除收藏
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreen(
    onBackClick: () -> Unit,
    onProductClick: (String) -> Unit,
    viewModel: FavoritesViewModel = hiltViewModel()
) {
    // Kept as State rather than delegated with by, so FavoritesListContent receives the State
    // objects and its reads track changes there.
    val favorites = viewModel.favorites.collectAsState()
    val selectedItems = viewModel.selectedItems.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val error = viewModel.error.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsFavoritesScreen.title,
                navigationIcon = { IconButton(onClick = onBackClick, content = ComposableSingletonsFavoritesScreen.backIcon) },
                actions = {
                    if (selectedItems.value.isNotEmpty()) {
                        // Both actions show only while selectedItems is non-empty. One clears the
                        // selection; the other deletes the selected favorites through
                        // removeSelected.
                        TextButton(onClick = { viewModel.clearSelection() }, content = ComposableSingletonsFavoritesScreen.cancelLabel)
                        IconButton(onClick = { viewModel.removeSelected() }, content = ComposableSingletonsFavoritesScreen.deleteIcon)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Any error appears above the list without hiding it.
            error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp)) }
            // The click adapter turns a FavoriteProduct into its itemId, which is the String that
            // onProductClick takes.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = FavoritesListContent(favorites, { onProductClick(it.itemId) }, selectedItems, viewModel, isLoading)
            )
        }
    }
}

@Composable
internal fun FavoriteProductItem(
    product: FavoriteProduct,
    isSelected: Boolean,
    onClick: () -> Unit,
    onToggleSelection: () -> Unit
) {
    // Tapping the card opens the product, while the checkbox handles selection separately.
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp).clickable(onClick = onClick)) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The new checked value is ignored; onToggleSelection leaves it to the caller to flip
            // the state.
            Checkbox(checked = isSelected, onCheckedChange = { onToggleSelection() })
            // itemPic goes through UrlUtils.fixImageUrl before loading, as the product card's
            // image does.
            AsyncImage(model = UrlUtils.fixImageUrl(product.itemPic), contentDescription = product.title, modifier = Modifier.size(72.dp))
            Column(modifier = Modifier.padding(start = 8.dp)) {
                // A null title shows as empty text, cut to two lines without an ellipsis.
                Text(product.title ?: "", maxLines = 2)
                // The price falls back from finalPromotionPrice to price; with neither, it reads
                // "¥-".
                Text("¥${product.finalPromotionPrice ?: product.price ?: "-"}", color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
