/*
 * Favorites reply that pairs the data payload with its Meta block.
 */
package com.solnofen.app.data.api

data class FavoritesResponse(
    val data: FavoritesData,
    val meta: Meta
)
