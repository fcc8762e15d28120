/*
 * Gson model holding one promotion tag name, read from tag_name.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class PromotionTag(
    @SerializedName("tag_name") val tagName: String? = null
)
