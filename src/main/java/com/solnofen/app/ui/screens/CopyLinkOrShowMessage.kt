/*
 * Picks one of three outcomes for a product: an off-shelf item only gets a notice, a present click
 * URL is copied and confirmed, and a null one gives a not-found notice.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarHostState
import com.solnofen.app.data.api.ProductDetailItem
import kotlinx.coroutines.launch

internal fun CopyLinkOrShowMessage(
    isOffShelf: Boolean,
    scope: kotlinx.coroutines.CoroutineScope,
    productData: ProductDetailItem,
    rowScope: RowScope,
    snackbarHostState: SnackbarHostState,
    clipboardManager: androidx.compose.ui.platform.ClipboardManager
){
    // The off-shelf check comes first, so no link is copied for such items even when one exists.
    if (isOffShelf) {
        scope.launch {
            ShowItemOffShelfSnackbar(snackbarHostState)
        }
    } else {
        // 复制购买链接
        val clickUrl = productData.clickUrl
        if (clickUrl != null) {
            clipboardManager.setText(androidx.compose.ui.text.AnnotatedString(clickUrl))
            scope.launch {
                ShowBuyLinkCopiedSnackbar(snackbarHostState)
            }
        } else {
            scope.launch {
                ShowLinkNotFoundSnackbar(snackbarHostState)
            }
        }
    }
}
