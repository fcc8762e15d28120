/*
 * Text-field change handler that copies each new value into the query state.
 */
package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState

internal class QueryChange(private val query: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        query.value = value
    }
}
