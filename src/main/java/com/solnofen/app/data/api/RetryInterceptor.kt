/*
 * Retries an OkHttp call inside the interceptor, blocking the calling thread between attempts.
 * Before each attempt, intercept checks NetworkMonitor. Successful responses and 401/403/404
 * responses are returned at once. 5xx responses and exceptions that shouldRetry accepts are
 * retried after a pause sized by calculateDelay.
 */
package com.solnofen.app.data.api

import com.solnofen.app.utils.NetworkMonitor

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

import kotlin.math.min

import okhttp3.Interceptor
import okhttp3.Response

/**
 * API请求重试拦截器
 *
 * 功能：
 * 1. 在网络错误时自动重试请求
 * 2. 重试延迟随重试次数线性增加，并设有上限
 * 3. 限制最大重试次数
 */
class RetryInterceptor @Inject constructor(
    private val networkMonitor: NetworkMonitor
) : Interceptor {

    companion object {
        // 最大重试次数
        private const val MAX_RETRY_COUNT = 3

        // 重试延迟基数（毫秒）
        private const val RETRY_DELAY_MS = 1000L

        // 最大重试延迟（毫秒）
        private const val MAX_RETRY_DELAY_MS = 5000L
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var exception: Exception? = null

        // 尝试请求
        var retryCount = 0
        // retryCount runs from 0 to 3, so there are at most four attempts: one initial call plus
        // MAX_RETRY_COUNT retries.
        while (retryCount <= MAX_RETRY_COUNT) {
            try {
                // 检查网络连接
                if (!networkMonitor.isNetworkAvailable()) {
                    // Thrown so that lost connectivity goes through the catch below and is retried
                    // like a DNS failure.
                    throw UnknownHostException("网络连接不可用")
                }

                // 执行请求
                val response = chain.proceed(request)

                // 如果请求成功，直接返回响应
                if (response.isSuccessful) {
                    return response
                }

                // 特定HTTP错误码不重试
                if (listOf(401, 403, 404).contains(response.code)) {
                    return response
                }

                // 如果是服务器错误且未达到最大重试次数，继续重试
                if (retryCount < MAX_RETRY_COUNT && response.code >= 500) {
                    // Releases the discarded response before the next attempt.
                    response.close()
                    retryCount++

                    // 计算下一次延迟时间
                    val delay = calculateDelay(retryCount)
                    // Pauses of 1000, 2000 and 3000 ms add up to at most 6 s of sleep.
                    Thread.sleep(delay)
                } else {
                    // 达到最大重试次数或其他错误，返回最后一次响应
                    return response
                }
            } catch (e: Exception) {
                exception = e

                // 如果是可重试的异常且未达到最大重试次数，继续重试
                if (shouldRetry(e) && retryCount < MAX_RETRY_COUNT) {
                    retryCount++

                    // 计算下一次延迟时间
                    val delay = calculateDelay(retryCount)
                    Thread.sleep(delay)
                } else {
                    // 达到最大重试次数或不可重试的异常，抛出异常
                    throw e
                }
            }
        }

        // 如果循环结束，说明已达到最大重试次数但所有请求都失败了
        throw exception ?: IOException("未知网络错误")
    }

    /**
     * 判断异常是否应该重试
     */
    private fun shouldRetry(exception: Exception): Boolean {
        // Timeouts and DNS failures are always retried; other IOExceptions only when their message
        // contains "timeout" or "connection", ignoring case.
        return when (exception) {
            is SocketTimeoutException -> true   // 超时异常应该重试
            is UnknownHostException -> true    // 域名解析失败应该重试
            is IOException -> exception.message?.contains("timeout", ignoreCase = true) == true ||
                    exception.message?.contains("connection", ignoreCase = true) == true
            else -> false                      // 其他异常不重试
        }
    }

    /**
     * 计算下一次重试的延迟时间
     * 延迟随重试次数线性增加，不超过最大重试延迟
     */
    private fun calculateDelay(retryCount: Int): Long {
        // Grows linearly, so retryCount 2 gives 2000 ms, and min caps the result at 5000 ms.
        val delay = RETRY_DELAY_MS * retryCount
        return min(delay, MAX_RETRY_DELAY_MS)
    }
}
