/*
 * Callback bound to one product: the selected flag it receives is forwarded, together with that
 * product's itemId, to the view model's selection toggle.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.viewmodel.WoolViewModel

class WoolScreenProductToggle(
    private val viewModel: WoolViewModel,
    private val product: Product
) : ((Boolean) -> kotlin.Unit) {
    override fun invoke(selected: Boolean) {
        viewModel.toggleProductSelection(product.itemId, selected)
    }

}
