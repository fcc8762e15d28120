/*
 * Maps network failures, either thrown exceptions or HTTP status codes, onto a closed set of error
 * kinds that each carry a message for the user. Callers build one through fromException or
 * fromHttpCode in the companion, then call getUserFriendlyMessage for display and isRetryable to
 * decide whether to try again. Because the base type extends Exception, any of these values can
 * also be thrown.
 */
package com.solnofen.app.utils

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

/**
 * 网络错误类型
 */
sealed class NetworkError : Exception() {
    
    /**
     * 无网络连接
     */
    object NoNetwork : NetworkError() {
        override val message: String = "网络连接不可用，请检查网络设置"
    }
    
    /**
     * 请求超时
     */
    object Timeout : NetworkError() {
        override val message: String = "网络请求超时，请稍后重试"
    }
    
    /**
     * HTTP错误
     */
    data class HttpError(val code: Int, override val message: String) : NetworkError()
    
    /**
     * 服务器错误
     */
    object ServerError : NetworkError() {
        override val message: String = "服务器错误，请稍后重试"
    }
    
    /**
     * 认证失败（HTTP 401）
     */
    object AuthError : NetworkError() {
        override val message: String = "登录已过期，请重新登录"
    }
    
    /**
     * SSL错误
     */
    object SslError : NetworkError() {
        override val message: String = "网络安全连接失败"
    }
    
    /**
     * 未知错误
     */
    data class UnknownError(override val message: String) : NetworkError()
    
    companion object {
        /**
         * 从异常创建对应的错误类型
         */
        fun fromException(exception: Exception): NetworkError {
            // Branch order matters: UnknownHostException, SocketTimeoutException and SSLException
            // are all IOException subclasses, so they must be tested before the generic
            // IOException branch or they would end up there instead.
            return when (exception) {
                is UnknownHostException -> NoNetwork
                is SocketTimeoutException -> Timeout
                is SSLException -> SslError
                is IOException -> {
                    // An IOException whose message contains "timeout" in any case, such as "Read
                    // timeout", is still classed as Timeout. Other IOExceptions keep their own
                    // message, or fall back to a default text when it is null.
                    if (exception.message?.contains("timeout", ignoreCase = true) == true) {
                        Timeout
                    } else {
                        UnknownError(exception.message ?: "网络请求失败")
                    }
                }
                else -> UnknownError(exception.message ?: "未知错误")
            }
        }
        
        /**
         * 从HTTP状态码创建错误类型
         */
        fun fromHttpCode(code: Int, message: String? = null): NetworkError {
            return when (code) {
                // 401 is tested before the 400..499 range, so it yields AuthError rather than
                // HttpError. For example, 404 with no message gives HttpError(404, "请求错误(404)"),
                // while a code outside 400..599, such as 302, takes the else branch.
                401 -> AuthError
                in 500..599 -> ServerError
                in 400..499 -> HttpError(code, message ?: "请求错误($code)")
                else -> HttpError(code, message ?: "网络错误($code)")
            }
        }
    }
    
    /**
     * 获取用户友好的错误提示
     */
    fun getUserFriendlyMessage(): String {
        // The when needs no else because the class is sealed. The texts for ServerError and
        // SslError differ from their own message property, so what users see depends on which of
        // the two a caller reads.
        return when (this) {
            is NoNetwork -> "网络连接不可用，请检查网络设置"
            is Timeout -> "网络请求超时，请稍后重试"
            is ServerError -> "服务器繁忙，请稍后重试"
            is AuthError -> "登录已过期，请重新登录"
            is SslError -> "网络安全连接失败，请检查网络环境"
            is HttpError -> this.message
            is UnknownError -> this.message
        }
    }
    
    /**
     * 是否需要重试
     */
    fun isRetryable(): Boolean {
        // Only these three kinds count as retryable. HttpError, AuthError, SslError and
        // UnknownError all return false.
        return this is Timeout || this is ServerError || this is NoNetwork
    }
}
