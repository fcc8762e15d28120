/*
 * Shows a product's provcity in small muted text, substituting a dash when it is null so a missing
 * value still shows a mark.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.solnofen.app.data.api.Product

@Composable
internal fun ProvCityText(product: Product) {
    Text(
        text = product.provcity ?: "-",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
