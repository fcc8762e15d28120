package com.solnofen.app.data.api

/**
 * 根分类搜索响应数据类
 */
data class RootSearchResponse(
    val data: SearchData,
    val meta: Meta
)
