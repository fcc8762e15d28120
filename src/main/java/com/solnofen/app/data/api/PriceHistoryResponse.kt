/*
 * Price history reply pairing nullable data with a required meta status block.
 */
package com.solnofen.app.data.api

data class PriceHistoryResponse(
    val data: PriceHistoryData?,
    val meta: Meta
)
