/*
 * A no-argument callback that asks the view model to load the product whose id it holds.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.ProductDetailViewModel

internal class LoadProductAction(
    private val viewModel: ProductDetailViewModel,
    private val itemId: String
) : () -> Unit {

    override fun invoke() {
        viewModel.loadProduct(itemId)
    }
}
