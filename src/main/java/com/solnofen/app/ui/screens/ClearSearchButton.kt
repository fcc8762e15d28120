/*
 * A back-arrow icon button whose click runs ClearSearchAction. That action empties the query,
 * searches with an empty string and sets isSearchActive to false.
 */
package com.solnofen.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.MainViewModel

internal class ClearSearchButton(
    private val viewModel: MainViewModel,
    private val query: MutableState<String>,
    private val isSearchActive: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // The animation comes entirely from the caller's AnimatedVisibility, and this call adds no
        // transition of its own.
        IconButton(
            onClick = ClearSearchAction(viewModel, query, isSearchActive),
            content = {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        )
    }
}
