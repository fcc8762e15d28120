/*
 * Shows ClearQueryButton inside a row, scaling it in while the query has text and out when the
 * query is empty. The same query state decides whether the button is visible and is what the
 * button clears.
 */
package com.solnofen.app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.MainViewModel

internal class ClearQueryVisibility(
    private val rowScope: RowScope,
    private val query: MutableState<String>,
    private val viewModel: MainViewModel
) {
    @Composable
    operator fun invoke() {
        // Reading query.value here subscribes this composable to the state, so emptying the query
        // hides the button on the next recomposition.
        rowScope.AnimatedVisibility(
            visible = query.value.length > 0,
            enter = scaleIn(),
            exit = scaleOut(),
            content = {
                ClearQueryButton(viewModel, query)(this)
            }
        )
    }
}
