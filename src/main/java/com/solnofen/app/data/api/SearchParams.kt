/*
 * Wraps the single search query string as an immutable value.
 */
package com.solnofen.app.data.api

data class SearchParams(
    val query: String
)
