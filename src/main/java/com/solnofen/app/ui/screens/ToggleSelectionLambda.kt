/*
 * Captures an index rather than a product, so the item id is looked up only when the callback
 * runs.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.viewmodel.SearchViewModel

/* Toggles the selection of the product at the given index */

@Suppress("FileName")
internal class ToggleSelectionLambda(
    private val viewModel: SearchViewModel,
    private val index: Int,
    private val products: androidx.compose.runtime.State<List<Product>>
) : (Boolean) -> Unit {

    override fun invoke(isSelected: Boolean) {
        // Sends the id together with the new checked state. The index must still fall within the
        // list at that moment.
        viewModel.toggleProductSelection(products.value[index].itemId, isSelected)
    }
}
