/*
 * Gson request body naming the item ids to unfavorite together, plus an optional sign.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class BatchRemoveFavoriteRequest(
    @SerializedName("item_ids") val itemIds: List<String>,
    var sign: String? = null
)
