/*
 * Draws a product row card that keeps no state of its own: selection arrives as isSelected and
 * leaves through callbacks. The first overload does the drawing. The second maps the search list's
 * parameter names onto it and leaves showCheckbox and onBuyClick at their defaults.
 */
package com.solnofen.app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solnofen.app.data.api.Product
import com.solnofen.app.utils.UrlUtils

/**
 * 商品卡片：图片、标题、价格、店铺，可勾选
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductCard(
    product: Product,
    onProductClick: (Product) -> Unit,
    onBuyClick: (Product) -> Unit = {},
    showCheckbox: Boolean = true,
    isSelected: Boolean = false,
    onSelectionChanged: (Boolean) -> Unit = {},
    onLongClick: (Product) -> Unit = {}
) {
    // combinedClickable sends a tap to onProductClick and a long press to onLongClick. The 2dp
    // primary border is the only card-level sign of selection.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .combinedClickable(onClick = { onProductClick(product) }, onLongClick = { onLongClick(product) }),
        shape = RoundedCornerShape(12.dp),
        border = if (isSelected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
    ) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The checkbox passes the new checked value straight to onSelectionChanged. It changes
            // only when the caller feeds back a new isSelected.
            if (showCheckbox) {
                Checkbox(checked = isSelected, onCheckedChange = onSelectionChanged)
            }
            // pictUrl wins over whiteImage, and either one passes through UrlUtils.fixImageUrl
            // before loading.
            AsyncImage(
                model = UrlUtils.fixImageUrl(product.pictUrl ?: product.whiteImage),
                contentDescription = product.title,
                modifier = Modifier.size(88.dp)
            )
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Falls back from title to shortTitle to an empty string, clipped to two lines
                // with an ellipsis.
                Text(
                    text = product.title ?: product.shortTitle ?: "",
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The price falls back from finalPromotionPrice to zkFinalPrice; with neither,
                    // it reads "¥-".
                    Text(
                        text = "¥${product.finalPromotionPrice ?: product.zkFinalPrice ?: "-"}",
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Bold
                    )
                    // The struck-through original price appears only when reservePrice is
                    // non-null.
                    product.reservePrice?.let {
                        Text(
                            text = "¥$it",
                            style = MaterialTheme.typography.bodySmall,
                            textDecoration = TextDecoration.LineThrough,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                // A null shopTitle shows as empty text rather than as a placeholder.
                Text(
                    text = product.shopTitle ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/**
 * The search list's shape: a click, a long press and the selection callback.
 */
@Composable
fun ProductCard(
    product: Product,
    onClick: (Product) -> Unit,
    onLongClick: (Product) -> Unit,
    isSelected: Boolean,
    onSelectedChange: (Boolean) -> Unit
) {
    // onClick and onSelectedChange map to onProductClick and onSelectionChanged. The checkbox
    // stays visible because showCheckbox keeps its default of true.
    ProductCard(
        product = product,
        onProductClick = onClick,
        isSelected = isSelected,
        onSelectionChanged = onSelectedChange,
        onLongClick = onLongClick
    )
}
