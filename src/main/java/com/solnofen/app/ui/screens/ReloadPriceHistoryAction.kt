/*
 * A no-argument callback that asks the view model to reload the price history.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.ProductDetailViewModel

internal class ReloadPriceHistoryAction(
    private val viewModel: ProductDetailViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.reloadPriceHistory()
    }
}
