/*
 * Holds fixed composable lambdas for the UI pieces of two screens: titles, back-arrow icons,
 * button labels and badges. Each one is a val in a Kotlin object, so it is built once when that
 * object is first used, and every caller gets the same lambda instance back. None takes parameters
 * or reads state, so each always draws the same content.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletons {
  /**
   * Names such as title, backIcon and couponLabel repeat in both nested objects, so callers must
   * qualify them by screen.
   */
  object ProductCompareScreenKt {
    internal val title: @Composable () -> Unit = {
      Text(
          text = "比价对比",
          fontWeight = FontWeight.Bold)
    }

    internal val backIcon: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Rounded.ArrowBack,
          contentDescription = "返回")
    }

    /**
     * The RowScope receiver lets this go straight into slots that expect row content; the lambda
     * uses no RowScope member itself.
     */
    internal val reloadLabel: @Composable RowScope.() -> Unit = {
      Text(text = "重新加载")
    }

    /**
     * The text is white with padding but has no background of its own, so it depends on whatever
     * container draws behind it.
     */
    internal val lowestPriceBadge: @Composable () -> Unit = {
      Text(
          modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
          text = "最低价",
          color = Color.White,
          fontSize = 10.sp,
          fontWeight = FontWeight.Bold)
    }

    internal val couponLabel: @Composable () -> Unit = {
      Text(
          modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
          text = "有券",
          color = Color.White,
          fontSize = 11.sp,
          fontWeight = FontWeight.Medium)
    }

    internal val detailLabel: @Composable RowScope.() -> Unit = {
      Text(
          text = "查看详情",
          fontSize = 11.sp)
    }

    internal val removeLabel: @Composable RowScope.() -> Unit = {
      Text(
          text = "移除",
          fontSize = 11.sp)
    }
  }

  object ProductDetailScreenKt {
    internal val title: @Composable () -> Unit = {
      Text(
          text = "商品详情",
          fontWeight = FontWeight.Bold)
    }

    internal val backIcon: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Rounded.ArrowBack,
          contentDescription = "返回")
    }

    internal val reloadLabel: @Composable RowScope.() -> Unit = {
      Text(text = "重新加载")
    }

    /**
     * This differs from the compare screen's couponLabel in text, padding and font size, so
     * editing one leaves the other unchanged.
     */
    internal val couponLabel: @Composable () -> Unit = {
      Text(
          modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
          text = "有优惠券",
          color = Color.White,
          fontSize = 12.sp,
          fontWeight = FontWeight.Medium)
    }
  }
}
