/*
 * Shows a brand name, fixed at construction, as one small medium-weight text label in the theme's
 * primary colour.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class BrandNameContent(
    private val brandName: String
) {

    @Composable
    operator fun invoke() {

        // The padding is outside the text: 8dp on the left and right, 4dp on the top and bottom.
        Text(
            text = brandName,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
