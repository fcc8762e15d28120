/*
 * Batch favorite response envelope; data is nullable, so callers must check it before reading the
 * counts.
 */
package com.solnofen.app.data.api

data class BatchFavoriteResponse(
    val code: Int,
    val message: String,
    val data: BatchFavoriteData? = null
)
