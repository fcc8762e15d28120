package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

/**
 * 范围信息数据类
 */
data class ScopeInfo(
    @SerializedName("superior_brand")
    val superiorBrand: String? = null
)
