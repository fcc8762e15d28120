/*
 * Login response payload: user, redirect URL and session id, all declared non-nullable.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class LoginData(
    val user: UserData,
    @SerializedName("redirect_url") val redirectUrl: String,
    @SerializedName("session_id") val sessionId: String
)
