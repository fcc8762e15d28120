/*
 * Gson model of one promotion entry, mapping snake_case JSON keys onto camelCase properties, each
 * nullable and defaulting to null.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class PromotionPath(
    @SerializedName("promotion_desc") val promotionDesc: String? = null,
    @SerializedName("promotion_end_time") val promotionEndTime: String? = null,
    @SerializedName("promotion_fee") val promotionFee: String? = null,
    @SerializedName("promotion_id") val promotionId: String? = null,
    @SerializedName("promotion_start_time") val promotionStartTime: String? = null,
    @SerializedName("promotion_title") val promotionTitle: String? = null
)
