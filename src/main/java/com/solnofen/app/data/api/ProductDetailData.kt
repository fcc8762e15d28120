package com.solnofen.app.data.api

// 商品详情数据
data class ProductDetailData(
    val product: ProductDetailItem
)
