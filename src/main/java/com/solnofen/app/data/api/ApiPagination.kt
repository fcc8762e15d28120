/*
 * Paging block of a response; Gson maps the snake_case JSON keys onto these camelCase fields.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class ApiPagination(
    val page: Int,                 // 当前页码
    @SerializedName("page_size") val pageSize: Int,       // 每页条数
    @SerializedName("total_items") val totalItems: Int    // 总记录数
)
