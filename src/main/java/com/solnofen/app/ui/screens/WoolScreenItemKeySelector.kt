/*
 * Supplies each product's itemId as its list key, so entries are identified by that ID.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.data.api.Product

object WoolScreenItemKeySelector : ((Product) -> String) {
    override fun invoke(it: Product): String {
        return it.itemId
    }

}
