/*
 * Holds an item's basic descriptive fields as Gson parses them from JSON, with @SerializedName
 * mapping the snake_case keys onto camelCase properties.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON leaves its
 * property null; annual volume and post fee arrive as strings, while volume is an Int.
 */
data class ItemBasicInfo(
    @SerializedName("annual_vol") val annualVol: String? = null,
    @SerializedName("brand_name") val brandName: String? = null,
    @SerializedName("category_id") val categoryId: Long? = null,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("level_one_category_id") val levelOneCategoryId: Long? = null,
    @SerializedName("level_one_category_name") val levelOneCategoryName: String? = null,
    @SerializedName("pict_url") val pictUrl: String? = null,
    @SerializedName("real_post_fee") val realPostFee: String? = null,
    @SerializedName("seller_id") val sellerId: Long? = null,
    @SerializedName("shop_title") val shopTitle: String? = null,
    @SerializedName("short_title") val shortTitle: String? = null,
    @SerializedName("small_images") val smallImages: List<String>? = null,
    @SerializedName("sub_title") val subTitle: String? = null,
    val title: String? = null,
    @SerializedName("user_type") val userType: Int? = null,
    val volume: Int? = null,
    @SerializedName("white_image") val whiteImage: String? = null
)
