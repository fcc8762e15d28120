/*
 * Favorites request body whose only field, sign, starts null and can be set after construction.
 */
package com.solnofen.app.data.api

data class GetFavoritesRequest(
    var sign: String? = null
)
