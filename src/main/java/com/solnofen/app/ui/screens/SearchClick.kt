/*
 * Search button handler that searches for whatever the query state holds when clicked.
 */
package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.WoolViewModel

internal class SearchClick(
    private val viewModel: WoolViewModel,
    private val query: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        viewModel.search(query.value)
    }
}
