/*
 * Login request body; sign starts null and, being a var, can be set later.
 */
package com.solnofen.app.data.api

data class LoginRequest(
    val email: String,
    val password: String,
    var sign: String? = null
)
