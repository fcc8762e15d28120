package com.solnofen.app

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.solnofen.app.TestHost.tap
import com.solnofen.app.TestHost.waitForText
import com.solnofen.app.data.api.SearchApiResponse
import com.solnofen.app.ui.viewmodel.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

class SearchTest : RunningAppTest() {
    @Test
    fun keywordSearchShowsMatchesAndStaysInHistory() {
        TestHost.launch()
        compose.tap("搜索")
        compose.waitForText("热门搜索")
        compose.onNode(hasSetTextAction()).performTextInput("笔记本")
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitForText("1 个商品")
        compose.waitForText("墨石 笔记本电脑 14英寸 轻薄本")
        compose.onNodeWithContentDescription("清空").performClick()
        compose.waitForText("搜索历史")
        // This is an exact-text match, so only a node whose whole text is the keyword, the history
        // entry, satisfies it.
        compose.waitForText("笔记本")
        assertEquals(0, compose.onAllNodesWithText("墨石 笔记本电脑 14英寸 轻薄本").fetchSemanticsNodes().size)
    }

    @Test
    fun rawItemsParseUnderTheirNamesAndMalformedOnesAreSkipped() {
        // Three records: a full one, a bare string and one without item_id, to check which of them
        // survive parsing.
        val reply = Gson().fromJson(
            """{"meta":{"success":true},"data":{"search_params":{"query":"x"},"pagination":{"page":1,"page_size":5,"total_items":3},
            "products":[
              {"item_id":"1","item_basic_info":{"title":"T","pict_url":"//img/1.png","shop_title":"S","category_id":12345678},
               "price_promotion_info":{"final_promotion_price":"9.90","reserve_price":"19.90"},"publish_info":{"click_url":"u"},
               "scope_info":{"superior_brand":"B"}},
              "not an item",
              {"item_basic_info":{"title":"no id"}}
            ]}}""",
            SearchApiResponse::class.java
        )
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The proxy answers every call with this reply, ignoring method and arguments.
        val viewModel = SearchViewModel(TestHost.fakeApi { _, _ -> Response.success(reply) }, context)
        viewModel.setSearchQuery("x")
        viewModel.doSearch()
        TestHost.waitFor { !viewModel.loading.value }
        val products = viewModel.products.value
        // The bare string is skipped; the id-less record stays, ending with an empty itemId.
        assertEquals(listOf("1", ""), products.map { it.itemId })
        val first = products[0]
        assertEquals(listOf("T", "//img/1.png", "S", "9.90", "19.90", "u"),
            listOf(first.title, first.pictUrl, first.shopTitle, first.finalPromotionPrice, first.reservePrice, first.clickUrl))
        // json1 keeps the nested groups, with category_id read as a Long.
        assertEquals(12345678L, first.json1?.itemBasicInfo?.categoryId)
        assertEquals("B", first.json1?.scopeInfo?.superiorBrand)
        assertEquals("no id", products[1].title)
    }
}
