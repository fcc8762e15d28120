package com.solnofen.app.ui.screens

import com.solnofen.app.data.api.Product

/* Product card callback that does nothing */

@Suppress("FileName")
internal object ProductClickNoop : (Product) -> Unit {
    /**
     * Ignores the product, so a long press on a card does nothing.
     */
    override fun invoke(product: Product) {}
}
