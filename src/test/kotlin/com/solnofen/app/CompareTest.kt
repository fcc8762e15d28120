/*
 * Checks product comparison end to end on a fixed tall screen, and checks the cheapest-price
 * helper on its own.
 */
package com.solnofen.app

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.solnofen.app.TestHost.tap
import com.solnofen.app.TestHost.waitForText
import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.viewmodel.ProductCompareViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
class CompareTest : RunningAppTest() {
    @Test
    fun comparesSelectionMarksCheapestAndRemovesOne() {
        TestHost.launch()
        compose.waitForText("澜图 手机 5G 全网通 8+256G")
        // Ticks the first three toggleable nodes in the home list, selecting three products.
        repeat(3) { compose.onAllNodes(isToggleable())[it].performClick() }
        compose.waitForText("已选择 3 个商品")
        compose.tap("批量比价")
        compose.waitForText("比价对比")
        compose.waitForText("¥159.20")
        // Exactly one product carries the lowest-price tag, and each compared product has one
        // detail button.
        assertEquals(1, compose.onAllNodesWithText("最低价").fetchSemanticsNodes().size)
        assertEquals(3, compose.onAllNodesWithText("详情").fetchSemanticsNodes().size)
        compose.onAllNodesWithText("移除")[0].performClick()
        TestHost.waitFor { compose.onAllNodesWithText("详情").fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun lowestPriceSkipsPricesThatDoNotParse() {
        val products = listOf("abc", null, "12.50", "9.90", "100").mapIndexed { i, price ->
            Product(itemId = "$i", finalPromotionPrice = price)
        }
        // Only "12.50", "9.90" and "100" parse, so 9.90 at index 3 wins. The first two alone give
        // -1.
        assertEquals(3, ProductCompareViewModel.lowestPriceIndex(products))
        assertEquals(-1, ProductCompareViewModel.lowestPriceIndex(products.take(2)))
    }
}
