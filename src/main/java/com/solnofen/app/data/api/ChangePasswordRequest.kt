package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

/**
 * API 请求模型
 */
data class ChangePasswordRequest(
    @SerializedName("old_password") val oldPassword: String,
    @SerializedName("new_password1") val newPassword1: String,
    @SerializedName("new_password2") val newPassword2: String,
    var sign: String? = null
)
