/*
 * A retry callback that makes the same reloadPriceHistory call on the view model as
 * ReloadPriceHistoryAction.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.ProductDetailViewModel

internal class ReloadPriceHistoryRetryAction(
    private val viewModel: ProductDetailViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.reloadPriceHistory()
    }
}
