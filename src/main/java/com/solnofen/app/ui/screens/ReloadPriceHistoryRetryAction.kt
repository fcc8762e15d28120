package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.ProductDetailViewModel
import kotlin.jvm.internal.Lambda

internal class ReloadPriceHistoryRetryAction(
    private val viewModel: ProductDetailViewModel
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Does the same reload call as ReloadPriceHistoryAction.
     */
    override fun invoke() {
        viewModel.reloadPriceHistory()
    }
}
