package com.solnofen.app.ui.screens

import androidx.compose.ui.focus.FocusManager

import com.solnofen.app.ui.viewmodel.SearchViewModel

// Runs the search and dismisses the keyboard focus
private fun SearchSubmitAction(
    viewModel: SearchViewModel,
    focusManager: FocusManager
): () -> Unit = {
    viewModel.doSearch()
    focusManager.clearFocus()
}
