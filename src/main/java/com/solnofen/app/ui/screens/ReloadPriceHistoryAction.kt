package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.ProductDetailViewModel
import kotlin.jvm.internal.Lambda

internal class ReloadPriceHistoryAction(
    private val viewModel: ProductDetailViewModel
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Takes no arguments, so the view model decides which history reloads.
     */
    override fun invoke() {
        viewModel.reloadPriceHistory()
    }
}
