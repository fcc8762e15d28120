/*
 * Builds a retry lambda that first clears the error and then reloads products using the search
 * query read at call time.
 */
package com.solnofen.app.ui.screens

import androidx.compose.runtime.State
import com.solnofen.app.ui.viewmodel.MainViewModel

internal fun RetryLoadAction(viewModel: MainViewModel, searchQuery: State<String>) =
    {
        viewModel.clearError()
        viewModel.loadProducts(searchQuery.value)
    }
