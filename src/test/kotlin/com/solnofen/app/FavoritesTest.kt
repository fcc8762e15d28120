package com.solnofen.app

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.solnofen.app.TestHost.tap
import com.solnofen.app.TestHost.waitForText
import com.solnofen.app.ui.viewmodel.FavoritesViewModel
import com.solnofen.stub.ApiStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FavoritesTest {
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
    fun favouritesFromWoolCanBeRemoved() {
        runBlocking {
            // An account with a stored session, as a login leaves it.
            val repository = TestHost.repository()
            repository.registerSendCode("fav@example.com")
            repository.register("fav@example.com", "fav", "secret1", "secret1", standIn.verificationCode("fav@example.com")!!)
            repository.login("fav@example.com", "secret1").getOrThrow()
        }
        TestHost.launch()
        compose.tap("羊毛")
        compose.waitForText("18个商品")
        compose.waitForText("澜图 手机 5G 全网通 8+256G")
        repeat(2) { compose.onAllNodes(isToggleable())[it].performClick() }
        compose.tap("收藏")
        TestHost.waitFor { compose.onAllNodesWithText("已选择", substring = true).fetchSemanticsNodes().isEmpty() }
        compose.tap("我的")
        compose.tap("我的收藏")
        compose.waitForText("澜图 手机 5G 全网通 8+256G")
        compose.waitForText("星河 老人手机 超长待机")
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onNodeWithContentDescription("删除").performClick()
        TestHost.waitFor { compose.onAllNodesWithText("澜图 手机 5G 全网通 8+256G").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("星河 老人手机 超长待机")
    }

    @Test
    fun toggleSelectsAndDeselectsAndClearEmpties() {
        val viewModel = FavoritesViewModel(TestHost.repository())
        listOf("a", "b", "a").forEach(viewModel::toggleSelection)
        assertEquals(setOf("b"), viewModel.selectedItems.value)
        viewModel.clearSelection()
        assertEquals(emptySet<String>(), viewModel.selectedItems.value)
    }
}
