/*
 * Submit handlers for search. The class does the same as SearchKeyboardAction as a no-argument
 * callback, and the function runs doSearch on a SearchViewModel and then clears focus.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.solnofen.app.ui.viewmodel.MainViewModel
import com.solnofen.app.ui.viewmodel.SearchViewModel

internal class SearchSubmitAction(
    private val viewModel: MainViewModel,
    private val query: MutableState<String>,
    private val isSearchActive: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only a non-empty query sets isSearchActive and searches, and an empty one leaves both
        // untouched.
        if (query.value.length > 0) {
            isSearchActive.value = true
            viewModel.search(query.value)
        }
    }
}

internal fun SearchSubmitAction(viewModel: SearchViewModel, focusManager: FocusManager): KeyboardActionScope.() -> Unit = {
    viewModel.doSearch()
    focusManager.clearFocus()
}
