package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

// 响应数据模型
data class VisitorLogData(
    @SerializedName("device_id")
    val deviceId: String,
    
    val recorded: Boolean
)
