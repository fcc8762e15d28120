/*
 * Tests favourites through the UI after signing in, and tests FavoritesViewModel's selection logic
 * on its own.
 */
package com.solnofen.app

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.solnofen.app.TestHost.tap
import com.solnofen.app.TestHost.waitForText
import com.solnofen.app.ui.viewmodel.FavoritesViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
class FavoritesTest : RunningAppTest() {
    @Test
    fun favouritesFromWoolCanBeRemoved() {
        signedIn("fav")
        TestHost.launch()
        compose.tap("羊毛")
        compose.waitForText("18个商品")
        compose.waitForText("澜图 手机 5G 全网通 8+256G")
        // Selects the first two products on the list and adds them to favourites.
        repeat(2) { compose.onAllNodes(isToggleable())[it].performClick() }
        compose.tap("收藏")
        // The selection bar disappearing shows that the add finished and the selection was
        // cleared.
        TestHost.waitFor { compose.onAllNodesWithText("已选择", substring = true).fetchSemanticsNodes().isEmpty() }
        compose.tap("我的")
        compose.tap("我的收藏")
        compose.waitForText("澜图 手机 5G 全网通 8+256G")
        compose.waitForText("星河 老人手机 超长待机")
        // Ticks the first favourite and deletes it. The reload must drop that product and keep the
        // other.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onNodeWithContentDescription("删除").performClick()
        TestHost.waitFor { compose.onAllNodesWithText("澜图 手机 5G 全网通 8+256G").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("星河 老人手机 超长待机")
    }

    @Test
    fun toggleSelectsAndDeselectsAndClearEmpties() {
        val viewModel = FavoritesViewModel(TestHost.repository())
        // Toggling a twice deselects it, leaving only b.
        listOf("a", "b", "a").forEach(viewModel::toggleSelection)
        assertEquals(setOf("b"), viewModel.selectedItems.value)
        viewModel.clearSelection()
        assertEquals(emptySet<String>(), viewModel.selectedItems.value)
    }
}
