package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.ProductDetailViewModel
import kotlin.jvm.internal.Lambda

internal class LoadProductAction(
    private val viewModel: ProductDetailViewModel,
    private val itemId: String
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Loads the itemId captured at construction, not any later one.
     */
    override fun invoke() {
        viewModel.loadProduct(itemId)
    }
}
