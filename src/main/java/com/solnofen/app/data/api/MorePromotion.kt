/*
 * Holds one promotion's details, read by Gson from snake_case JSON keys. Every field is nullable,
 * so a missing key gives null instead of breaking a non-null Kotlin type; start and end times stay
 * unparsed strings.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class MorePromotion(
    @SerializedName("promotion_desc") val promotionDesc: String? = null,
    @SerializedName("promotion_end_time") val promotionEndTime: String? = null,
    @SerializedName("promotion_id") val promotionId: String? = null,
    @SerializedName("promotion_start_time") val promotionStartTime: String? = null,
    @SerializedName("promotion_title") val promotionTitle: String? = null,
    @SerializedName("promotion_total_count") val promotionTotalCount: Int? = null
)
