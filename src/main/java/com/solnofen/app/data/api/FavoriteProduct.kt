/*
 * Holds one favorited product as Gson reads it from JSON, with snake_case keys renamed through
 * SerializedName and the other keys matched by property name.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

/**
 * Only itemId must be passed to the constructor. Every other field defaults to null, and prices,
 * volume and create time stay as unparsed strings.
 */
data class FavoriteProduct(
    @SerializedName("item_id")
    val itemId: String,
    val title: String? = null,
    val price: String? = null,
    @SerializedName("original_price")
    val originalPrice: String? = null,
    @SerializedName("shop_title")
    val shopTitle: String? = null,
    val volume: String? = null,
    @SerializedName("coupon_click_url")
    val couponClickUrl: String? = null,
    @SerializedName("coupon_info")
    val couponInfo: String? = null,
    @SerializedName("item_pic")
    val itemPic: String? = null,
    @SerializedName("item_url")
    val itemUrl: String? = null,
    @SerializedName("final_promotion_price")
    val finalPromotionPrice: String? = null,
    @SerializedName("predict_rounding_up_price")
    val predictRoundingUpPrice: String? = null,
    @SerializedName("create_time")
    val createTime: String? = null
)
