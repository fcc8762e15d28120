/*
 * A callback that passes the chosen price type straight to the view model's setSelectedPriceType
 * and adds no logic of its own.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.ui.components.PriceType
import com.solnofen.app.ui.viewmodel.ProductDetailViewModel

internal class PriceTypeSelectedHandler(
    private val viewModel: ProductDetailViewModel
) : (PriceType) -> Unit {

    override fun invoke(it: PriceType) {
        viewModel.setSelectedPriceType(it)
    }
}
