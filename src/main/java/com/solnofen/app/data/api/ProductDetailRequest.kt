/*
 * Gson-mapped request for one item's details; only sign is var, so it can be assigned after
 * construction.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class ProductDetailRequest(
    @SerializedName("item_id") val itemId: String? = null,
    val timestamp: String? = null,
    var sign: String? = null
)
