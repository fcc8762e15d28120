/*
 * Retry callback that first clears the current error and then asks the view model to initialize
 * its data again.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.WoolViewModel

class WoolScreenRetryAction(private val viewModel: WoolViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearError()
        viewModel.initializeData()
    }

}
