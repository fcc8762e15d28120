/*
 * Gson model of an item's promotion links, sales counts and income details, with every field
 * nullable and defaulting to null.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class PublishInfo(
    @SerializedName("click_url") val clickUrl: String? = null,
    @SerializedName("coupon_share_url") val couponShareUrl: String? = null,
    @SerializedName("daily_promotion_sales") val dailyPromotionSales: Int? = null,
    @SerializedName("income_info") val incomeInfo: IncomeInfo? = null,
    @SerializedName("income_rate") val incomeRate: String? = null,
    @SerializedName("two_hour_promotion_sales") val twoHourPromotionSales: Int? = null
)
