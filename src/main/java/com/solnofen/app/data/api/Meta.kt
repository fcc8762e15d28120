/*
 * Status part of an API reply; message, timestamp and request_id may be null.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class Meta(
    val success: Boolean,
    val message: String? = null,
    val timestamp: String? = null,
    @SerializedName("request_id") val requestId: String? = null
)
