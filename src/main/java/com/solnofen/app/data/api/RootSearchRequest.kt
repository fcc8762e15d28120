package com.solnofen.app.data.api

/**
 * 根分类搜索请求数据类
 */
data class RootSearchRequest(
    val q: String = "",                    // 搜索关键词（可选）
    val category: String = "",             // 一级分类名称
    val subcategory: String = "",          // 二级分类名称（可选）
    val page: Int = 1,                     // 页码，默认为1
    var sign: String? = null               // 签名
)
