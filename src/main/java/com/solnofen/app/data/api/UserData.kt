/*
 * Username and email of a user; both are optional and default to null.
 */
package com.solnofen.app.data.api

data class UserData(
    val username: String? = null,
    val email: String? = null
)
