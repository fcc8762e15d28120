/*
 * Content-type function that returns null for any item, so every item shares the same content
 * type.
 */
package com.solnofen.app.ui.screens

object WoolScreenNullContentType : ((Any?) -> Any?) {
    override fun invoke(item: Any?): Any? {
        return null
    }

}
