/*
 * Gson model of registration fields; user_id and redirect_url map to camelCase properties, all
 * nullable.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class RegisterData(
    @SerializedName("user_id") val userId: String? = null,
    val username: String? = null,
    val email: String? = null,
    @SerializedName("redirect_url") val redirectUrl: String? = null
)
