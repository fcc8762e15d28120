package com.solnofen.app.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import com.solnofen.app.ui.viewmodel.SearchViewModel

/**
 * The search is started first, and then focus leaves the field.
 */
internal fun SearchSubmitAction(viewModel: SearchViewModel, focusManager: FocusManager): KeyboardActionScope.() -> Unit = {
    viewModel.doSearch()
    focusManager.clearFocus()
}
