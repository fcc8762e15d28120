package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

// 访客日志请求数据模型
data class VisitorLogRequest(
    // 设备ID
    @SerializedName("device_id")
    val deviceId: String,
    
    // 设备品牌
    @SerializedName("device_brand")
    val deviceBrand: String,
    
    // 设备型号
    @SerializedName("device_model")
    val deviceModel: String,
    
    // 设备名称
    @SerializedName("device_name")
    val deviceName: String,
    
    // 系统版本号
    @SerializedName("os_version")
    val osVersion: String,
    
    // SDK版本号
    @SerializedName("sdk_version")
    val sdkVersion: Int,
    
    // 屏幕宽度
    @SerializedName("screen_width")
    val screenWidth: Int,
    
    // 屏幕高度
    @SerializedName("screen_height")
    val screenHeight: Int,
    
    // 屏幕密度
    @SerializedName("screen_density")
    val screenDensity: Float,
    
    // 网络类型
    @SerializedName("network_type")
    val networkType: String,
    
    // 应用版本名称
    @SerializedName("app_version")
    val appVersion: String,
    
    // 应用版本代码
    @SerializedName("app_version_code")
    val appVersionCode: Int,
    
    // 是否首次启动
    @SerializedName("is_first_launch")
    val isFirstLaunch: Boolean,
    
    // 用户ID
    @SerializedName("user_id")
    val userId: String? = null,
    
    // 签名
    val sign: String? = null
)
