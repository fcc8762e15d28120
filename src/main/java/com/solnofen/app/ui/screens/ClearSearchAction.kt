/*
 * Offers two ways to leave search. The class empties the query, searches with an empty string and
 * marks search inactive, while the function only calls clearSearch on a SearchViewModel.
 */
package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.MainViewModel
import com.solnofen.app.ui.viewmodel.SearchViewModel

internal class ClearSearchAction(
    private val viewModel: MainViewModel,
    private val query: MutableState<String>,
    private val isSearchActive: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        query.value = ""
        viewModel.search("")
        isSearchActive.value = false
    }
}

internal fun ClearSearchAction(viewModel: SearchViewModel): () -> Unit = { viewModel.clearSearch() }
