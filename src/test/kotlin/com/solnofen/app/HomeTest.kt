/*
 * Tests MainViewModel's list loading: the home catalogue and a search through the UI, paging to
 * the end and restarting with a new search, automatic retry after failed loads, and a search made
 * while the first load is still held. The tests at the data level build the view model over
 * TestHost.repository, some with a scripted API.
 */
package com.solnofen.app

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.solnofen.app.TestHost.waitForText
import com.solnofen.app.data.api.Filters
import com.solnofen.app.data.api.Meta
import com.solnofen.app.data.api.Pagination
import com.solnofen.app.data.api.Product
import com.solnofen.app.data.api.RootSearchRequest
import com.solnofen.app.data.api.RootSearchResponse
import com.solnofen.app.data.api.SearchData
import com.solnofen.app.ui.viewmodel.MainViewModel
import java.util.concurrent.CountDownLatch
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import retrofit2.Response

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
        // The first page holds 10 products. Three more loads reach 36, after which hasMore is
        // false and a further call adds nothing.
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

        // A new search resets paging, replacing the 36 with its 6 matches rather than appending
        // them.
        viewModel.search("电脑")
        TestHost.waitFor { !viewModel.isLoading.value }
        assertEquals(6, viewModel.products.value.size)
        assertEquals(6, viewModel.productCount.value)
    }

    @Test
    fun failedLoadRetriesByItselfUntilItSucceeds() {
        // Two server errors and then one success: the view model must retry by itself, making
        // exactly three calls.
        val replies = ArrayDeque<Response<RootSearchResponse>>(listOf(
            Response.error(500, "".toResponseBody()),
            Response.error(500, "".toResponseBody()),
            Response.success(RootSearchResponse(
                SearchData(listOf(Product("lamp", "台灯")), Pagination(1, 10, 1, 1), Filters("", "", "")), Meta(true)
            ))
        ))
        var calls = 0
        val viewModel = MainViewModel(TestHost.repository(TestHost.fakeApi { _, _ -> calls++; replies.removeFirst() }))
        TestHost.waitFor { viewModel.products.value.isNotEmpty() }
        // Running on for three seconds shows that no extra call follows the success.
        TestHost.runFor(3_000)
        assertEquals(3, calls)
        assertEquals(listOf("台灯"), viewModel.products.value.map { it.title })
        assertFalse(viewModel.isRetrying.value)
        assertFalse(viewModel.isLoading.value)
    }

    @Test
    fun searchDuringTheFirstLoadShowsTheSearchedProducts() {
        // The latch is shared by the scripted API and TestHost.searchDuringFirstLoad, so the
        // search overlaps the held first load. The helper then checks which titles end up shown.
        val firstLoadHeld = CountDownLatch(1)
        val viewModel = MainViewModel(TestHost.repository(TestHost.searchApi(firstLoadHeld) { (it as RootSearchRequest).q }))
        TestHost.searchDuringFirstLoad(firstLoadHeld, viewModel.isLoading, viewModel::search) { viewModel.products.value.map { it.title } }
    }
}
