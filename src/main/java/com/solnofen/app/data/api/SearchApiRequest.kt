package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

/**
 * 搜索请求参数
 * 用于构建发送到API的搜索请求
 */
data class SearchApiRequest(
    val q: String = "",                                      // 搜索关键词
    @SerializedName("page_no") val pageNo: Int = 1,         // 页码 (默认第一页)
    @SerializedName("page_size") val pageSize: Int = 5,     // 每页大小 (默认5条)
    val timestamp: String? = null,                           // 时间戳
    var sign: String? = null                                 // 签名
)
