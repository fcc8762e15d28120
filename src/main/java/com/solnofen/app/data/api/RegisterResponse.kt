/*
 * Holds a registration reply; every field is nullable, and errors maps keys to message lists.
 */
package com.solnofen.app.data.api

data class RegisterResponse(
    val status: String? = null,
    val message: String? = null,
    val data: RegisterData? = null,
    val errors: Map<String, List<String>>? = null
)
