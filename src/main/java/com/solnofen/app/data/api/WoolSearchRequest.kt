/*
 * Search request body whose defaults give an empty query on page one.
 */
package com.solnofen.app.data.api

data class WoolSearchRequest(
    val q: String = "",
    val category: String = "",
    val subcategory: String = "",
    val page: Int = 1,
    var sign: String? = null
)
