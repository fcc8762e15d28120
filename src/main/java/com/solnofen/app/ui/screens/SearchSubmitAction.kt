package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.MainViewModel
import kotlin.jvm.internal.Lambda

internal class SearchSubmitAction(
    private val viewModel: MainViewModel,
    private val query: MutableState<String>,
    private val isSearchActive: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Same rule as the keyboard action: an empty field neither searches nor turns on search
        // mode.
        if (query.value.length > 0) {
            isSearchActive.value = true
            viewModel.search(query.value)
        }
    }
}
