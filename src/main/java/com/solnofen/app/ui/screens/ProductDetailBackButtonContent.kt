/*
 * Draws an always-enabled icon button that shows the default back arrow. Tapping it calls the
 * onBackClick callback given at construction.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ProductDetailBackButtonContent(
    private val onBackClick: () -> Unit
) {

    @Composable
    operator fun invoke() {

        IconButton(
            onClick = onBackClick,
            enabled = true
        ) {
            // The arrow is the button's only content. Click handling belongs to the enclosing
            // IconButton, not to the Icon.
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null
            )
        }
    }
}
