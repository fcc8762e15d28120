/*
 * Carries a registration call's fields; only action and email are required, and sign alone can be
 * reassigned after construction.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    val action: String,
    val email: String,
    val username: String? = null,
    val password1: String? = null,
    val password2: String? = null,
    @SerializedName("verification_code")
    val verificationCode: String? = null,
    var sign: String? = null
)
