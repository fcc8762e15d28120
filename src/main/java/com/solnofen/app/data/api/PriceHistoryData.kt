/*
 * Wraps the price_history array; each entry is one PriceHistoryItem.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class PriceHistoryData(
    @SerializedName("price_history") val priceHistory: List<PriceHistoryItem>
)
