/*
 * Request holding one sign value, which is mutable and starts null.
 */
package com.solnofen.app.data.api

data class PriceHistoryRequest(
    var sign: String? = null
)
