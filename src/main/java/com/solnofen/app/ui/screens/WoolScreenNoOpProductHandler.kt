/*
 * Product callback whose invoke ignores the product it receives and does nothing.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.data.api.Product

object WoolScreenNoOpProductHandler : ((Product) -> kotlin.Unit) {
    override fun invoke(it: Product) {
    }

}
