package com.solnofen.app.ui.screens

import com.solnofen.app.ui.components.PriceType
import com.solnofen.app.ui.viewmodel.ProductDetailViewModel
import kotlin.jvm.internal.Lambda

internal class PriceTypeSelectedHandler(
    private val viewModel: ProductDetailViewModel
) : Lambda<Unit>(1), Function1<PriceType, Unit> {

    /**
     * Passes the chosen price type straight to the view model, keeping no local state.
     */
    override fun invoke(it: PriceType) {
        viewModel.setSelectedPriceType(it)
    }
}
