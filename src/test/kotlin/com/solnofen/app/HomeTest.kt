package com.solnofen.app

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.solnofen.app.TestHost.waitForText
import com.solnofen.app.ui.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class HomeTest : RunningAppTest() {
    @Test
    fun firstPageShowsCatalogueAndSearchNarrowsIt() {
        TestHost.launch()
        compose.waitForText("澜图 手机 5G 全网通 8+256G")
        compose.onNodeWithText("搜索商品").performTextInput("零食")
        compose.onNodeWithText("零食").performImeAction()
        compose.waitForText("搜索结果")
        TestHost.waitFor { compose.onAllNodesWithText("手机", substring = true).fetchSemanticsNodes().isEmpty() }
        compose.waitForText("坚果零食 大礼包", substring = true)
    }

    @Test
    fun lastPageStopsPagingAndNewSearchStartsAtPageOne() {
        val viewModel = MainViewModel(TestHost.repository())
        TestHost.waitFor { viewModel.products.value.size == 10 }
        repeat(3) {
            viewModel.loadNextPage()
            TestHost.waitFor { !viewModel.isLoading.value }
        }
        assertEquals(36, viewModel.products.value.size)
        assertFalse(viewModel.hasMore.value)
        viewModel.loadNextPage()
        TestHost.waitFor { !viewModel.isLoading.value }
        assertEquals(36, viewModel.products.value.size)

        viewModel.search("电脑")
        TestHost.waitFor { !viewModel.isLoading.value }
        assertEquals(6, viewModel.products.value.size)
        assertEquals(6, viewModel.productCount.value)
    }
}
