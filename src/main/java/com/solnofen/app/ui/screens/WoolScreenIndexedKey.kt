/*
 * Turns a per-product key function into an index-based one, returning the key of the product at
 * the given position in the captured list.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.data.api.Product

class WoolScreenIndexedKey(
    private val key: ((Product) -> String),
    private val items: List<Product>
) : ((Int) -> Any) {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }

}
