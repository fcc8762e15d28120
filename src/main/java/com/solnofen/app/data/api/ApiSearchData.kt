package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

// 搜索结果数据主体
data class ApiSearchData(
    val products: List<Any>,                      // 商品列表
    val pagination: ApiPagination,                // 分页信息
    @SerializedName("search_params") val searchParams: SearchParams // 搜索参数
)
