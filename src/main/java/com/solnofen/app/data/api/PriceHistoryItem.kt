package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

// 历史价格项数据类
data class PriceHistoryItem(
    val date: String,
    @SerializedName("reserve_price") val reservePrice: String,
    @SerializedName("zk_final_price") val zkFinalPrice: String,
    @SerializedName("final_promotion_price") val finalPromotionPrice: String,
    @SerializedName("predict_rounding_up_price") val predictRoundingUpPrice: String
)
