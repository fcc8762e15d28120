/*
 * Sends one visitor record per call to logVisit, describing the device, screen, network, app
 * version and whether this is the first launch. A random device id is kept in private shared
 * preferences, so every later record carries the same id. The request is built on the caller's
 * thread and then sent on an IO scope. Its SupervisorJob keeps one failed send from cancelling the
 * scope for later ones.
 */
package com.solnofen.app.util

import android.app.Activity
import android.content.Context
import android.os.Build
import com.solnofen.app.data.api.SolnoFenApi
import com.solnofen.app.data.api.VisitorLogRequest
import com.solnofen.app.utils.NetworkMonitor
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 访客日志：每次启动上报一次设备信息
 */
@Singleton
class VisitorLogger @Inject constructor(
    private val api: SolnoFenApi,
    private val networkMonitor: NetworkMonitor,
    @ApplicationContext private val context: Context
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The device id is made on the first launch and kept, so its absence marks the first launch.
     * The request runs off the main thread, and a failure is dropped without touching the app.
     */
    fun logVisit(activity: Activity) {
        val prefs = context.getSharedPreferences("visitor_prefs", Context.MODE_PRIVATE)
        val isFirstLaunch = !prefs.contains("device_id")
        val deviceId = prefs.getString("device_id", null) ?: UUID.randomUUID().toString()
        // On later launches this rewrites the value already stored; apply saves it asynchronously.
        prefs.edit().putString("device_id", deviceId).apply()
        val metrics = activity.resources.displayMetrics
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode.toInt keeps only the low 32 bits, which hold the plain versionCode.
        val request = VisitorLogRequest(
            deviceId = deviceId,
            deviceBrand = Build.BRAND,
            deviceModel = Build.MODEL,
            deviceName = Build.DEVICE,
            osVersion = Build.VERSION.RELEASE,
            sdkVersion = Build.VERSION.SDK_INT,
            screenWidth = metrics.widthPixels,
            screenHeight = metrics.heightPixels,
            screenDensity = metrics.density,
            networkType = networkMonitor.getNetworkType(),
            appVersion = packageInfo.versionName ?: "",
            appVersionCode = packageInfo.longVersionCode.toInt(),
            isFirstLaunch = isFirstLaunch
        )
        scope.launch {
            try {
                api.visitorLog(request)
            } catch (e: Exception) {
                // 上报失败不影响使用
            }
        }
    }
}
