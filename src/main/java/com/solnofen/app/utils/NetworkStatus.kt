/*
 * The three states that NetworkMonitor.networkStatus emits to its collectors.
 */
package com.solnofen.app.utils

/**
 * 网络状态
 */
sealed class NetworkStatus {
    object Available : NetworkStatus()
    object Unavailable : NetworkStatus()
    object Lost : NetworkStatus()
}
