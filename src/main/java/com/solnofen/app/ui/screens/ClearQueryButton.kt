/*
 * An icon button with a clear glyph. Its click runs ClearQueryAction, which resets the shared
 * query text and the search results.
 */
package com.solnofen.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.MainViewModel

internal class ClearQueryButton(
    private val viewModel: MainViewModel,
    private val query: MutableState<String>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // Each composition builds a fresh ClearQueryAction. It holds only the view model and query
        // references, so every instance acts the same.
        IconButton(
            onClick = ClearQueryAction(viewModel, query),
            content = {
                Icon(Icons.Default.Clear, contentDescription = null)
            }
        )
    }
}
