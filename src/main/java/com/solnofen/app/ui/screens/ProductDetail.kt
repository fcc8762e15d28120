/*
 * Shows one product's details: an image strip, title, brand, prices, a coupon badge, shop data,
 * promotions, a price-history section and buttons that copy links. ProductDetailScreen calls
 * ProductDetailViewModel.loadProduct for the itemId, then reads the product, loading, error and
 * price-history flows as delegated values. Tapping an image hands its index to a handler that
 * shares the preview index and flag with a dialog. The dialog shows the same image list at that
 * index. The copy buttons are given the platform clipboard manager, the screen's snackbar host and
 * the remembered coroutine scope.
 */
package com.solnofen.app.ui.screens

// Not named *Screen.kt: the Compose compiler would then emit a class clashing with the
// ComposableSingletons object of that screen.

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.solnofen.app.ui.components.PriceHistoryChart
import com.solnofen.app.ui.viewmodel.ProductDetailViewModel
import com.solnofen.app.utils.UrlUtils

/**
 * 商品详情：图片、价格、店铺、促销、价格走势，复制购买或优惠券链接
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailScreen(
    itemId: String,
    from: String?,
    onBackClick: () -> Unit,
    viewModel: ProductDetailViewModel = hiltViewModel()
) {
    val product by viewModel.product.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val priceHistory by viewModel.priceHistory.collectAsState()
    val priceHistoryLoading by viewModel.priceHistoryLoading.collectAsState()
    val priceHistoryError by viewModel.priceHistoryError.collectAsState()
    val selectedPriceType by viewModel.selectedPriceType.collectAsState()
    // Index into images for the preview dialog. It starts at 0 and is handed to the image tap
    // handler together with the dialog flag.
    val previewImageIndex = remember { mutableIntStateOf(0) }
    val showImagePreview = remember { mutableStateOf(false) }
    val clipboardManager = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on itemId alone. A change in from does not reload, but a new itemId does, passing the
    // current from.
    LaunchedEffect(itemId) { viewModel.loadProduct(itemId, from) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.ProductDetailScreenKt.title,
                navigationIcon = { ProductDetailBackButtonContent(onBackClick)() }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        val productData = product
        // smallImages is used when it is non-empty, otherwise the single pictUrl. For example, no
        // small images and a null pictUrl give an empty list and an empty image strip.
        val images = productData?.smallImages?.takeIf { it.isNotEmpty() } ?: listOfNotNull(productData?.pictUrl)
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when {
                // The product branch comes first, so a product already loaded stays on screen even
                // while isLoading is true or error is set.
                productData != null -> Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each image hands its own index, along with the preview index and the
                        // dialog flag, to the tap handler.
                        items(images.size) { index ->
                            AsyncImage(
                                model = UrlUtils.fixImageUrl(images[index]),
                                contentDescription = "商品图片",
                                modifier = Modifier.size(160.dp)
                                    .clickable { PreviewImageSelectedHandler(previewImageIndex, showImagePreview)(index) }
                            )
                        }
                    }
                    Text(productData.title ?: "", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    productData.brandName?.let {
                        Surface(shape = RoundedCornerShape(4.dp), color = MaterialTheme.colorScheme.primaryContainer) { BrandNameContent(it)() }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Bottom) {
                        // A missing price shows as ¥-. For example, a null zkFinalPrice renders as
                        // 折扣价 ¥-.
                        Text("到手价 ¥${productData.finalPromotionPrice ?: "-"}", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
                        Text("原价 ¥${productData.reservePrice ?: "-"}", style = MaterialTheme.typography.bodySmall)
                        Text("折扣价 ¥${productData.zkFinalPrice ?: "-"}", style = MaterialTheme.typography.bodySmall)
                    }
                    // The coupon badge here and the copy-coupon button below both depend on
                    // couponShareUrl being non-null.
                    if (productData.couponShareUrl != null) {
                        Surface(shape = RoundedCornerShape(4.dp), color = MaterialTheme.colorScheme.error, content = ComposableSingletons.ProductDetailScreenKt.couponLabel)
                    }
                    Text("店铺：${productData.shopTitle ?: "-"}")
                    // Sales fall back from annualVol to volume, and then to -.
                    Text("发货地：${productData.provcity ?: "-"}    销量：${productData.annualVol ?: productData.volume ?: "-"}")
                    // No promotion rows are drawn when morePromotionList is null or empty.
                    productData.morePromotionList?.forEach { promotion ->
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Surface(shape = RoundedCornerShape(4.dp), color = MaterialTheme.colorScheme.tertiary) { MorePromotionTitleContent(promotion)() }
                            Text(promotion.promotionDesc ?: "", style = MaterialTheme.typography.bodySmall)
                        }
                    }
                    Text("价格走势", fontWeight = FontWeight.Bold)
                    // Checked in order: a spinner while loading, then an error with retry, then an
                    // empty-state refresh, and only otherwise the chart. So an error hides any
                    // history already held.
                    when {
                        priceHistoryLoading -> CircularProgressIndicator()
                        priceHistoryError != null -> Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(priceHistoryError ?: "", color = MaterialTheme.colorScheme.error)
                            TextButton(onClick = ReloadPriceHistoryRetryAction(viewModel)) { Text("重新加载") }
                        }
                        priceHistory.isEmpty() -> Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("暂无价格历史", color = MaterialTheme.colorScheme.onSurfaceVariant)
                            TextButton(onClick = ReloadPriceHistoryAction(viewModel)) { Text("刷新") }
                        }
                        else -> PriceHistoryChart(
                            priceHistory = priceHistory,
                            selectedPriceType = selectedPriceType,
                            onPriceTypeChange = PriceTypeSelectedHandler(viewModel),
                            modifier = Modifier.fillMaxWidth().height(320.dp)
                        )
                    }
                    // A product without click_url is off the shelf.
                    val isOffShelf = productData.clickUrl.isNullOrEmpty()
                    // The main button is given isOffShelf, the Row scope, the snackbar host and
                    // the clipboard, and its label is chosen from the same flag.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { CopyLinkOrShowMessage(isOffShelf, scope, productData, this@Row, snackbarHostState, clipboardManager) }) {
                            LinkActionLabel(isOffShelf)
                        }
                        if (productData.couponShareUrl != null) {
                            OutlinedButton(onClick = { CopyCouponUrl(productData, clipboardManager, scope, snackbarHostState) }) { Text("复制优惠券") }
                        }
                    }
                }
                // Reached only when there is no product. It shows the spinner while loading,
                // otherwise the error with a reload action built from the view model and itemId.
                // When all three are clear, the box stays empty.
                isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                error != null -> Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(error ?: "", color = MaterialTheme.colorScheme.error)
                    Button(onClick = LoadProductAction(viewModel, itemId), content = ComposableSingletons.ProductDetailScreenKt.reloadLabel)
                }
            }
        }
        // The dialog also needs a product. It reads the stored index with getOrNull, so an index
        // past the end of images passes null instead of throwing.
        if (showImagePreview.value && productData != null) {
            // Dismissing the dialog or tapping the image clears the flag. The stored index is kept
            // for the next opening.
            Dialog(onDismissRequest = { showImagePreview.value = false }) {
                AsyncImage(
                    model = UrlUtils.fixImageUrl(images.getOrNull(previewImageIndex.value)),
                    contentDescription = "图片预览",
                    modifier = Modifier.fillMaxWidth().clickable { showImagePreview.value = false }
                )
            }
        }
    }
}
