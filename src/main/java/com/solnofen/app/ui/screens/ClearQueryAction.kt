/*
 * Click handler that empties the shared query state and runs the view model's search with an empty
 * string.
 */
package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.MainViewModel

internal class ClearQueryAction(
    private val viewModel: MainViewModel,
    private val query: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        query.value = ""
        viewModel.search("")
    }
}
