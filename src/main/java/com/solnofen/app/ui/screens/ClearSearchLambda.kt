/*
 * Callable with no arguments that passes each call on to the view model's clearSearch.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.SearchViewModel

/* Clears the current search */

@Suppress("FileName")
internal class ClearSearchLambda(
    private val viewModel: SearchViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.clearSearch()
    }
}
