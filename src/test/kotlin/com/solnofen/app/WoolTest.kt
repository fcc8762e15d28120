package com.solnofen.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.solnofen.app.TestHost.tap
import com.solnofen.app.TestHost.waitForText
import com.solnofen.app.data.api.WoolSearchRequest
import com.solnofen.app.ui.viewmodel.WoolViewModel
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WoolTest : RunningAppTest() {
    @Test
    fun listsCouponDealsAndSearchNarrowsThem() {
        TestHost.launch()
        compose.tap("羊毛")
        compose.waitForText("18个商品")
        compose.waitForText("澜图 手机 5G 全网通 8+256G")
        assertTrue(compose.onAllNodesWithText("青禾 手机 旗舰影像 12+512G").fetchSemanticsNodes().isEmpty())
        compose.onNode(hasSetTextAction()).performTextInput("零食")
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitForText("3个商品")
    }

    @Test
    fun favouritingSelectionStoresItForTheUserAndClearsIt() = runBlocking {
        val repository = signedIn("wool")
        val viewModel = WoolViewModel(repository)
        TestHost.waitFor { viewModel.products.value.isNotEmpty() }
        val chosen = viewModel.products.value.take(2).map { it.itemId }
        chosen.forEach { viewModel.toggleProductSelection(it, true) }
        viewModel.batchFavorite()
        // The emptied selection is taken as the sign that batchFavorite's call has finished.
        TestHost.waitFor { viewModel.selectedProductIds.value.isEmpty() }
        // Compared as sets, so the stored order doesn't matter.
        assertEquals(chosen.toSet(), repository.getFavorites().getOrThrow().data.favorites.map { it.itemId }.toSet())
    }

    @Test
    fun searchDuringTheFirstLoadShowsTheSearchedProducts() {
        val firstLoadHeld = CountDownLatch(1)
        // searchApi reads q from the WoolSearchRequest; the first load's empty q blocks until the
        // latch opens.
        val viewModel = WoolViewModel(TestHost.repository(TestHost.searchApi(firstLoadHeld) { (it as WoolSearchRequest).q }))
        TestHost.searchDuringFirstLoad(firstLoadHeld, viewModel.isLoading, viewModel::search) { viewModel.products.value.map { it.title } }
    }
}
