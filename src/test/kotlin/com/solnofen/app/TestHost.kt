package com.solnofen.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.solnofen.app.data.api.AuthInterceptor
import com.solnofen.app.data.api.Filters
import com.solnofen.app.data.api.Meta
import com.solnofen.app.data.api.Pagination
import com.solnofen.app.data.api.Product
import com.solnofen.app.data.api.RetryInterceptor
import com.solnofen.app.data.api.RootSearchResponse
import com.solnofen.app.data.api.SearchData
import com.solnofen.app.data.api.SignInterceptor
import com.solnofen.app.data.api.SolnoFenApi
import com.solnofen.app.data.repository.SolnoFenRepository
import com.solnofen.app.di.AppModule
import com.solnofen.app.utils.NetworkMonitor
import com.solnofen.stub.ApiStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Response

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

    /**
     * A search api that answers each query with one product titled after it; the first load's
     * empty query waits until [firstLoadHeld] opens.
     */
    fun searchApi(firstLoadHeld: CountDownLatch, query: (Any?) -> String): SolnoFenApi = fakeApi { _, args ->
        val q = query(args[0])
        if (q.isEmpty()) firstLoadHeld.await()
        Response.success(RootSearchResponse(
            SearchData(listOf(Product(q, "found '$q'")), Pagination(1, 10, 1, 1), Filters("", "", "")), Meta(true)
        ))
    }

    /** A search made while the first load is held shows its product, which stays once that load answers. */
    fun searchDuringFirstLoad(firstLoadHeld: CountDownLatch, isLoading: StateFlow<Boolean>, search: (String) -> Unit, titles: () -> List<String?>) {
        waitFor { isLoading.value }
        search("零食")
        waitFor { titles().isNotEmpty() }
        firstLoadHeld.countDown()
        runFor(2_000)
        assertEquals(listOf("found '零食'"), titles())
    }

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

    /** Runs the main looper for this much of the app's time. */
    fun runFor(millis: Long) {
        val end = SystemClock.uptimeMillis() + millis
        waitFor { SystemClock.uptimeMillis() >= end }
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
