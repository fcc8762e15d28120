package com.solnofen.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.solnofen.app.data.api.AuthInterceptor
import com.solnofen.app.data.api.RetryInterceptor
import com.solnofen.app.data.api.SignInterceptor
import com.solnofen.app.data.api.SolnoFenApi
import com.solnofen.app.data.repository.SolnoFenRepository
import com.solnofen.app.di.AppModule
import com.solnofen.app.utils.NetworkMonitor
import com.solnofen.stub.ApiStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's part for tests: the API stand-in on 127.0.0.1, the base-URL setting pointed at it, and
 * a validated Wi-Fi network, as NetworkMonitor.isNetworkAvailable requires.
 */
object TestHost {
    fun start(): ApiStandIn {
        val standIn = ApiStandIn().start()
        System.setProperty("solnofen.base_url", standIn.baseUrl)
        online()
        return standIn
    }

    fun online() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The app's own network stack from AppModule, interceptors included, and its repository. */
    fun repository(api: SolnoFenApi = api()): SolnoFenRepository {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return SolnoFenRepository(api, NetworkMonitor(context), context)
    }

    fun api(): SolnoFenApi {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val client = AppModule.provideOkHttpClient(
            SignInterceptor(), AuthInterceptor(context), RetryInterceptor(NetworkMonitor(context)), AppModule.provideCache(context)
        )
        return AppModule.provideSolnoFenApi(AppModule.provideRetrofit(client))
    }

    /** An api whose calls the handler answers by method name, for view-model rules. */
    fun fakeApi(handler: (String, Array<Any?>) -> Any?): SolnoFenApi =
        Proxy.newProxyInstance(SolnoFenApi::class.java.classLoader, arrayOf(SolnoFenApi::class.java)) { _, method, args ->
            handler(method.name, args ?: emptyArray())
        } as SolnoFenApi

    /** Starts the app as its launcher does. */
    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
        waitFor { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /** Taps the first clickable node with this text, scrolled to first when off-screen. */
    fun ComposeTestRule.tap(text: String) {
        val target = hasText(text) and hasClickAction()
        waitFor { onAllNodes(target).fetchSemanticsNodes().isNotEmpty() }
        onAllNodes(target)[0].apply { runCatching { performScrollTo() } }.performClick()
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    fun waitFor(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
