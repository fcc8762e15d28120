/*
 * Holds the price and promotion part of a product response as Gson reads it, mapping each
 * snake_case JSON key to a camelCase property and keeping prices as strings.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and any key absent from
 * the JSON leaves that property null.
 */
data class PricePromotionInfo(
    @SerializedName("final_promotion_path_list")
    val finalPromotionPathList: List<PromotionPath>? = null,

    @SerializedName("final_promotion_price")
    val finalPromotionPrice: String? = null,

    @SerializedName("more_promotion_list")
    val morePromotionList: List<MorePromotion>? = null,

    @SerializedName("promotion_tag_list")
    val promotionTagList: List<PromotionTag>? = null,

    @SerializedName("reserve_price")
    val reservePrice: String? = null,

    @SerializedName("zk_final_price")
    val zkFinalPrice: String? = null
)
