/*
 * Page position of a list reply: current page, page size, and total item and page counts.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class Pagination(
    val page: Int,
    @SerializedName("page_size") val pageSize: Int,
    @SerializedName("total_items") val totalItems: Int,
    @SerializedName("total_pages") val totalPages: Int
)
