/*
 * Renders one row of a lazy product list as a card with a checkbox, and keeps its checked state in
 * step with a shared set of selected item IDs.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.components.ProductCard

// 列表项内容
@Composable
internal fun LazyItemScope.ProductItemContent(
    items: List<Product>,
    onProductClick: (Product) -> Unit,
    selectedProductIds: MutableState<Set<String>>,
    index: Int
) {
    // The index must lie within items or this throws.
    val product = items[index]
    ProductCard(
        product = product,
        onProductClick = onProductClick,
        onBuyClick = {},
        showCheckbox = true,
        isSelected = selectedProductIds.value.contains(product.itemId),
        onSelectionChanged = { isSelected ->
            if (isSelected) {
                // Assigning a new set instead of changing the old one is what lets readers of the
                // state see the change, and adding an ID already present leaves the set equal.
                selectedProductIds.value = selectedProductIds.value + product.itemId
            } else {
                selectedProductIds.value = selectedProductIds.value - product.itemId
            }
        }
    )
}
