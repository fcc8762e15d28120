/*
 * Clears the shared query state, then asks the view model to search for an empty string.
 */
package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.WoolViewModel

internal class ClearQuery(
    private val viewModel: WoolViewModel,
    private val query: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        query.value = ""
        viewModel.search("")
    }
}
