/*
 * Starts MainActivity and checks what is set up at launch: an injected visitor logger, a
 * MainViewModel that resolves, the five bottom tabs and the home header. Another test counts visit
 * records across two launches. The last test finds the WebView behind the chat tab and checks the
 * URL it loaded.
 */
package com.solnofen.app

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.solnofen.app.TestHost.tap
import com.solnofen.app.TestHost.waitForText
import com.solnofen.app.ui.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : RunningAppTest() {
    @Test
    fun appStartsWithInjectedLoggerAndBottomBar() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity ->
            assertNotNull(activity.visitorLogger)
            // hiltViewModel() and this both go through Hilt's factory over the generated component.
            assertNotNull(ViewModelProvider(activity)[MainViewModel::class.java])
        }
        for (label in listOf("首页", "羊毛", "搜索", "导购", "我的")) {
            // Takes the first match, so a label that shows more than once does not fail the
            // lookup.
            compose.onAllNodesWithText(label)[0].assertIsDisplayed()
        }
        compose.onNodeWithText("精打细算").assertIsDisplayed()
    }

    @Test
    fun everyStartLogsAVisitFirstLaunchOnlyOnce() {
        TestHost.launch().close()
        TestHost.waitFor { standIn.visits.size == 1 }
        TestHost.launch()
        TestHost.waitFor { standIn.visits.size == 2 }
        // Only the first launch has no stored device id, so only it reports true. Both records
        // carry the same id.
        assertEquals(listOf(true, false), standIn.visits.map { it["is_first_launch"].asBoolean })
        assertEquals(standIn.visits[0]["device_id"], standIn.visits[1]["device_id"])
        assertEquals("WiFi", standIn.visits[0]["network_type"].asString)
    }

    @Test
    fun chatTabShowsTheChatPage() {
        val scenario = TestHost.launch()
        compose.tap("导购")
        compose.waitForText("AI智能导购")
        scenario.onActivity { activity ->
            val webView = generateSequence(listOf<View>(activity.window.decorView)) { views ->
                views.flatMap { view -> (view as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) } ?: emptyList() }
                    .takeIf { it.isNotEmpty() }
            }.flatten().filterIsInstance<WebView>().first()
            assertEquals(standIn.baseUrl + "chat/", shadowOf(webView).lastLoadedUrl)
        }
    }
}
