/*
 * Wraps a page of favorite products together with a total count.
 */
package com.solnofen.app.data.api

data class FavoritesData(
    val favorites: List<FavoriteProduct>,
    val total: Int
)
