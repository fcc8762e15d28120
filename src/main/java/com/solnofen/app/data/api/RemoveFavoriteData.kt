/*
 * Holds one count, read by Gson from the JSON key removed_count.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class RemoveFavoriteData(
    @SerializedName("removed_count")
    val removedCount: Int
)
