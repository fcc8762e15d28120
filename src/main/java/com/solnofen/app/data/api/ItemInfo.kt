/*
 * Groups an item's string id with its nested JSON sections, each of which Gson parses into its own
 * type.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

/**
 * Any section that is absent from the JSON stays null.
 */
data class ItemInfo(
    @SerializedName("item_basic_info") val itemBasicInfo: ItemBasicInfo? = null,
    @SerializedName("item_id") val itemId: String? = null,
    @SerializedName("presale_info") val presaleInfo: PresaleInfo? = null,
    @SerializedName("price_promotion_info") val pricePromotionInfo: PricePromotionInfo? = null,
    @SerializedName("publish_info") val publishInfo: PublishInfo? = null,
    @SerializedName("scope_info") val scopeInfo: ScopeInfo? = null
)
