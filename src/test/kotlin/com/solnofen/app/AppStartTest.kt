package com.solnofen.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.solnofen.app.ui.viewmodel.MainViewModel
import com.solnofen.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var standIn: ApiStandIn

    @Before
    fun setUp() {
        standIn = TestHost.start()
    }

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun appStartsWithInjectedLoggerAndBottomBar() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity ->
            assertNotNull(activity.visitorLogger)
            // hiltViewModel() and this both go through Hilt's factory over the generated component.
            assertNotNull(ViewModelProvider(activity)[MainViewModel::class.java])
        }
        for (label in listOf("首页", "羊毛", "搜索", "导购", "我的")) {
            compose.onAllNodesWithText(label)[0].assertIsDisplayed()
        }
        compose.onNodeWithText("精打细算").assertIsDisplayed()
    }
}
