/*
 * Watches device connectivity through the Android ConnectivityManager. The networkStatus flow is
 * cold: each collector registers its own callback, receives the current state, and unregisters the
 * callback when it stops collecting. isNetworkAvailable and getNetworkType read the active network
 * synchronously, and the flow also uses isNetworkAvailable to compute its first emission.
 */
package com.solnofen.app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 网络监控
 */
@Singleton
class NetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context
) {
    
    private val connectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
    
    /**
     * 网络状态
     */
    val networkStatus: Flow<NetworkStatus> = callbackFlow {
        // These overrides are not suspending, so they use trySend, which drops the value instead
        // of waiting if it cannot be delivered.
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(NetworkStatus.Available)
            }
            
            override fun onUnavailable() {
                trySend(NetworkStatus.Unavailable)
            }
            
            override fun onLost(network: Network) {
                trySend(NetworkStatus.Lost)
            }
        }
        
        // Only networks that declare internet capability trigger these callbacks.
        val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
        
        // The callback is registered before the initial check, so onAvailable may emit before the
        // initial value does, and a collector can receive Available twice.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        
        // 初始状态
        trySend(if (isNetworkAvailable()) NetworkStatus.Available else NetworkStatus.Unavailable)
        
        // awaitClose keeps the flow open until the collector cancels; unregistering there stops
        // the callback from outliving the collector.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
    
    /**
     * 是否有网络连接
     */
    fun isNetworkAvailable(): Boolean {
        // A missing active network or missing capabilities is reported as no connection rather
        // than as an error.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        
        // VALIDATED is required as well as INTERNET, so a network that is connected but has not
        // passed the system's internet check, such as one behind a captive portal, reports false.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
    
    /**
     * 获取网络类型
     */
    fun getNetworkType(): String {
        val network = connectivityManager.activeNetwork ?: return "无网络"
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "未知"
        
        // Wi-Fi is checked first, so it wins when a network reports several transports. Any other
        // transport, such as Bluetooth, falls through to "未知".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "移动网络"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "以太网"
            else -> "未知"
        }
    }
}
