/*
 * Wrapper pairing a non-nullable data payload with its meta block.
 */
package com.solnofen.app.data.api

data class ProductDetailResponse(
    val data: ProductDetailData,
    val meta: Meta
)
