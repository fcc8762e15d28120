/*
 * Tests product details: the prices shown and the link copy, where ProductDetailViewModel gets its
 * data, and that retrying an earlier item does not overwrite a later one. The last two tests build
 * the view model directly over TestHost.fakeApi. Its handler receives the call name and arguments
 * and returns the Retrofit response.
 */
package com.solnofen.app

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.solnofen.app.TestHost.tap
import com.solnofen.app.TestHost.waitForText
import com.solnofen.app.data.api.ItemInfo
import com.solnofen.app.data.api.Meta
import com.solnofen.app.data.api.PriceHistoryData
import com.solnofen.app.data.api.PriceHistoryResponse
import com.solnofen.app.data.api.Product
import com.solnofen.app.data.api.ProductDetailData
import com.solnofen.app.data.api.ProductDetailItem
import com.solnofen.app.data.api.ProductDetailResponse
import com.solnofen.app.ui.viewmodel.ProductDetailViewModel
import com.solnofen.app.utils.SearchResultsCache
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import retrofit2.Response

class DetailTest : RunningAppTest() {
    @Test
    fun productShowsPricesAndCopiesItsLink() {
        val scenario = TestHost.launch()
        compose.tap("澜图 手机 5G 全网通 8+256G")
        compose.waitForText("商品详情")
        compose.waitForText("到手价 ¥394.15")
        compose.waitForText("原价 ¥499.00")
        compose.waitForText("有优惠券")
        // The price chart lands above the link button and moves it, so the tap waits for it.
        compose.waitForText("凑单价")
        compose.tap("复制链接")
        compose.waitForText("购买链接已复制")
        scenario.onActivity {
            val clipboard = it.getSystemService(ClipboardManager::class.java)
            assertEquals("https://buy.shop.example/item/901001", clipboard!!.primaryClip?.getItemAt(0)?.text.toString())
        }
    }

    @Test
    fun searchResultWithJson1ComesFromCacheAnythingElseFromApi() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Seeds the search cache with one product carrying json1 and one without.
        SearchResultsCache.saveSearchResults(context, listOf(
            Product(itemId = "cached", title = "from cache", json1 = ItemInfo()),
            Product(itemId = "bare", title = "no json1")
        ))
        val asked = mutableListOf<String>()
        val api = TestHost.fakeApi { name, args ->
            if (name == "productDetail") {
                asked += args[0] as String
                Response.success(ProductDetailResponse(ProductDetailData(ProductDetailItem(args[0] as String, title = "from api")), Meta(true)))
            } else {
                Response.success(PriceHistoryResponse(PriceHistoryData(emptyList()), Meta(true)))
            }
        }
        // Each case is an item id, where it was opened from, and the expected title. Only a cached
        // item with json1 opened from search skips the API.
        for ((itemId, from, title) in listOf(
            Triple("cached", "search", "from cache"), Triple("bare", "search", "from api"), Triple("cached", null, "from api")
        )) {
            val viewModel = ProductDetailViewModel(api, context)
            viewModel.loadProduct(itemId, from)
            // A fresh view model per case keeps one case's result from satisfying the next wait.
            TestHost.waitFor { viewModel.product.value != null }
            assertEquals(title, viewModel.product.value?.title)
        }
        // The API saw only the two lookups that did not use the cache, in the order they ran.
        assertEquals(listOf("bare", "cached"), asked)
    }

    @Test
    fun retryOfAnEarlierItemLeavesTheItemNowShown() {
        var firstTry = true
        // Fails the first detail request for a so that a retry is scheduled. It answers all other
        // requests, and price history always succeeds with an empty list.
        val api = TestHost.fakeApi { name, args ->
            if (name == "priceHistory") {
                Response.success(PriceHistoryResponse(PriceHistoryData(emptyList()), Meta(true)))
            } else if (args[0] == "a" && firstTry) {
                firstTry = false
                Response.error(500, "".toResponseBody())
            } else {
                Response.success(ProductDetailResponse(ProductDetailData(ProductDetailItem(args[0] as String, title = args[0] as String)), Meta(true)))
            }
        }
        val viewModel = ProductDetailViewModel(api, ApplicationProvider.getApplicationContext())
        viewModel.loadProduct("a")
        TestHost.waitFor { viewModel.isRetrying.value }
        // Switches to b while a waits to retry. After three seconds, the retry of a must not have
        // replaced b or left loading on.
        viewModel.loadProduct("b")
        TestHost.runFor(3_000)
        assertEquals("b", viewModel.product.value?.title)
        assertFalse(viewModel.isLoading.value)
    }
}
