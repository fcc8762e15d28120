package com.solnofen.app.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.WoolViewModel

internal class SearchKeyboardAction(
    private val viewModel: WoolViewModel,
    private val query: MutableState<String>,
) : (KeyboardActionScope) -> Unit {
    /**
     * The scope is ignored. This searches the current query, the same as SearchClick.
     */
    override fun invoke(scope: KeyboardActionScope) {
        viewModel.search(query.value)
    }
}
