/*
 * Password change response wrapping a ChangePasswordData payload and its Meta block.
 */
package com.solnofen.app.data.api

data class ChangePasswordResponse(
    val data: ChangePasswordData,
    val meta: Meta
)
