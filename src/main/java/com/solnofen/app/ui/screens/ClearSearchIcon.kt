/*
 * Draws a white clear icon button whose click handler comes from ClearSearchAction, built for the
 * given view model.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.solnofen.app.ui.viewmodel.SearchViewModel

@Composable
internal fun ClearSearchIcon(viewModel: SearchViewModel) {
    // The handler is rebuilt on each recomposition.
    IconButton(
        onClick = ClearSearchAction(viewModel = viewModel),
        content = { Icon(Icons.Default.Clear, "清空", tint = Color.White) }
    )
}
