/*
 * Batch unfavorite response pairing a RemoveFavoriteData payload with its Meta block.
 */
package com.solnofen.app.data.api

data class BatchRemoveFavoriteResponse(
    val data: RemoveFavoriteData,
    val meta: Meta
)
