/*
 * Builds a click callback that forwards the product's itemId to onProductClick.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.data.api.Product

internal fun ProductClickAction(
    onProductClick: (String) -> Unit,
    product: Product
): () -> Unit = { onProductClick(product.itemId) }
