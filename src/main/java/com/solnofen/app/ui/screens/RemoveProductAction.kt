/*
 * Builds a deferred callback that asks the view model to remove this product by itemId.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.viewmodel.ProductCompareViewModel

internal fun RemoveProductAction(
    viewModel: ProductCompareViewModel,
    product: Product
): () -> Unit = { viewModel.removeProduct(product.itemId) }
