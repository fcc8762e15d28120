/*
 * Search response pairing an ApiSearchData payload with its Meta block.
 */
package com.solnofen.app.data.api

data class SearchApiResponse(
    val data: ApiSearchData,
    val meta: Meta
)
