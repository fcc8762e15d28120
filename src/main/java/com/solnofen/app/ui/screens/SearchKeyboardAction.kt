/*
 * Keyboard action handlers for the search field. One starts a MainViewModel search and flags
 * search as active, and the other forwards the query to a WoolViewModel.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.MainViewModel
import com.solnofen.app.ui.viewmodel.WoolViewModel

internal class SearchKeyboardAction(
    private val viewModel: MainViewModel,
    private val query: MutableState<String>,
    private val isSearchActive: MutableState<Boolean>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        // An empty query does nothing: it leaves isSearchActive unchanged and starts no search.
        if (query.value.length > 0) {
            isSearchActive.value = true
            viewModel.search(query.value)
        }
    }
}

internal class WoolSearchKeyboardAction(
    private val viewModel: WoolViewModel,
    private val query: MutableState<String>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // There is no emptiness check here, so an empty query is passed to search as well.
        viewModel.search(query.value)
    }
}
