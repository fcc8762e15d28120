package com.solnofen.app.data.api

// 登录响应数据类
data class LoginResponse(
    val data: LoginData,
    val meta: Meta
)
