/*
 * Copies the coupon share URL to the clipboard, then shows a short confirmation snackbar; a null
 * URL does nothing.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material3.SnackbarHostState
import com.solnofen.app.data.api.ProductDetailItem
import kotlinx.coroutines.launch

internal fun CopyCouponUrl(
    productData: ProductDetailItem,
    clipboardManager: androidx.compose.ui.platform.ClipboardManager,
    scope: kotlinx.coroutines.CoroutineScope,
    snackbarHostState: SnackbarHostState
){
    // 复制优惠券链接
    productData.couponShareUrl?.let { url ->
        clipboardManager.setText(androidx.compose.ui.text.AnnotatedString(url))
        // The snackbar call suspends, so it runs in a coroutine from the given scope.
        scope.launch {
            ShowCouponCopiedSnackbar(snackbarHostState)
        }
    }
}
