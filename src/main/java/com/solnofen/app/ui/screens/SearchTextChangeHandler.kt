/*
 * Text-field change callback that copies each new input string into the shared query state.
 */
package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState

internal class SearchTextChangeHandler(
    private val query: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        query.value = it
    }
}
