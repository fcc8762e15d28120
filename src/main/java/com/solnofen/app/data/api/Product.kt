/*
 * Describes one product as Gson parses it from JSON: listing text, images, shop and category
 * names, several price strings, links and a nested ItemInfo.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("item_id")
    val itemId: String,
    
    val title: String? = null,
    
    @SerializedName("short_title")
    val shortTitle: String? = null,
    
    @SerializedName("pict_url")
    val pictUrl: String? = null,
    
    @SerializedName("white_image")
    val whiteImage: String? = null,
    
    @SerializedName("shop_title")
    val shopTitle: String? = null,
    
    @SerializedName("brand_name")
    val brandName: String? = null,
    
    val provcity: String? = null,
    
    @SerializedName("annual_vol")
    val annualVol: String? = null,
    
    @SerializedName("final_promotion_price")
    val finalPromotionPrice: String? = null,
    
    @SerializedName("reserve_price")
    val reservePrice: String? = null,
    
    @SerializedName("zk_final_price")
    val zkFinalPrice: String? = null,
    
    @SerializedName("click_url")
    val clickUrl: String? = null,
    
    @SerializedName("coupon_share_url")
    val couponShareUrl: String? = null,
    
    @SerializedName("level_one_category_name")
    val levelOneCategoryName: String? = null,
    
    @SerializedName("category_name")
    val categoryName: String? = null,
    
    val sa: String? = null,
    
    val json1: ItemInfo? = null
)
