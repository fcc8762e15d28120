/*
 * Holds one page of search products, its pagination and filters.
 */
package com.solnofen.app.data.api

data class SearchData(
    val products: List<Product>,
    val pagination: Pagination,
    val filters: Filters
)
