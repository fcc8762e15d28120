/*
 * Body of a batch favorite request; sign is mutable and stays null until assigned.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class BatchFavoriteRequest(
    @SerializedName("item_ids") val itemIds: List<String>,
    val timestamp: String,
    var sign: String? = null
)
