package com.solnofen.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Content slot that draws the back arrow button.
 */
private class ProductDetailBackButtonContent(
    private val onBackClick: () -> Unit
) : Lambda<Unit>(2), kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {

        // The button is always enabled, so every tap calls the onBackClick passed in at
        // construction.
        IconButton(
            onClick = onBackClick,
            enabled = true
        ) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null
            )
        }
    }
}
