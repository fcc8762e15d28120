package com.solnofen.app.util

import java.security.MessageDigest

/**
 * 请求签名工具
 */
object MD5Util {

    /**
     * Signs a request with the lowercase hex MD5 of the current time in milliseconds.
     */
    fun generateSign(): String = md5(System.currentTimeMillis().toString())

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
