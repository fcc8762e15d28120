/*
 * Renders one lazy-list row by indexing into the products State, so the index must be below the
 * list's current size. The selected flag is derived by checking whether that product's itemId is
 * in selectedProducts.
 */
package com.solnofen.app.ui.screens

import androidx.compose.runtime.Composable
import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.components.ProductCard
import com.solnofen.app.ui.viewmodel.SearchViewModel

/* Lazy list item showing one product of the search result */

@Suppress("FileName")
internal class ProductItemLambda(
    private val onProductClick: (Product) -> Unit,
    private val products: androidx.compose.runtime.State<List<Product>>,
    private val selectedProducts: androidx.compose.runtime.State<List<String>>,
    private val viewModel: SearchViewModel
) {

    @Composable
    operator fun invoke(itemsScope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // Long clicks go to ProductClickNoop, so they do nothing. Each selection change goes to a
        // new ToggleSelectionLambda that reads products again when called; for example, index 2
        // toggles whichever item sits at position 2 at that moment.
        ProductCard(
            product = products.value[index],
            onClick = onProductClick,
            onLongClick = ProductClickNoop,
            isSelected = selectedProducts.value.contains(products.value[index].itemId),
            onSelectedChange = ToggleSelectionLambda(viewModel, index, products)
        )
    }
}
