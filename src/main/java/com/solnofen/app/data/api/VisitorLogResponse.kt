/*
 * Wraps a visitor log response: data may be null, meta always present.
 */
package com.solnofen.app.data.api

data class VisitorLogResponse(
    val data: VisitorLogData?,
    val meta: Meta
)
