/*
 * Shows whether a product has a coupon. A non-null couponShareUrl yields a small rounded badge,
 * and a null one yields plain muted text instead.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solnofen.app.data.api.Product

@Composable
internal fun CouponBadge(product: Product) {
    if (product.couponShareUrl != null) {
        // The surface supplies the rounded error-coloured background, and the text uses onError so
        // it stays readable against it.
        Surface(
            shape = RoundedCornerShape(4.dp),
            color = MaterialTheme.colorScheme.error
        ) {
            Text(
                text = "有券",
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onError
            )
        }
    } else {
        // The fallback is plain text, not a badge, so products without a coupon stand out less.
        Text(
            text = "无",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
