/*
 * Password change result payload, where Gson maps the JSON user_id key onto userId.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class ChangePasswordData(
    @SerializedName("user_id") val userId: Int,
    val username: String
)
