/*
 * Callback object that asks the view model to clear its error state when invoked.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.WoolViewModel

class WoolScreenClearErrorAction(private val viewModel: WoolViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearError()
    }

}
