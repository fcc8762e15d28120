/*
 * Result counts of a batch favorite call, which Gson reads from snake_case JSON keys.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class BatchFavoriteData(
    @SerializedName("affected_rows") val affectedRows: Int,
    @SerializedName("insert_count") val insertCount: Int
)
