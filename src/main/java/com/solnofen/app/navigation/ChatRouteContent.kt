/*
 * Holds the chat route's composable body as a lambda that renders ChatScreen and ignores the back
 * stack entry.
 */
package com.solnofen.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solnofen.app.ui.screens.ChatScreen

// 聊天页的路由内容
internal object ChatRouteContent {
  val block: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ChatScreen()
  }
}
