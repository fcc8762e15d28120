/*
 * Four selectable price fields, each with a key string and a tab label.
 */
package com.solnofen.app.ui.components

enum class PriceType(val key: String, val displayName: String) {
    RESERVE_PRICE("reserve_price", "原价"),
    ZK_FINAL_PRICE("zk_final_price", "折扣价"),
    FINAL_PROMOTION_PRICE("final_promotion_price", "到手价"),
    PREDICT_ROUNDING_UP_PRICE("predict_rounding_up_price", "凑单价")
}
