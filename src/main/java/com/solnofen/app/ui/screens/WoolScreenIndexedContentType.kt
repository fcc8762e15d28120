/*
 * Adapts a per-product content-type function into an index-based one by looking up the product at
 * that position in the captured list; an index outside the list throws.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.data.api.Product

class WoolScreenIndexedContentType(
    private val contentType: ((Product) -> Any?),
    private val items: List<Product>
) : ((Int) -> Any?) {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }

}
