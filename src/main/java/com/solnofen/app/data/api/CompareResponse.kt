/*
 * Comparison response whose untyped data Gson fills with generic maps, lists or primitives.
 */
package com.solnofen.app.data.api

data class CompareResponse(
    val data: Any?,
    val meta: Meta
)
