package com.solnofen.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solnofen.app.ui.screens.ChatScreen

// 聊天页的路由内容
@Suppress("ObjectPropertyName", "ClassName")
internal object `ComposableSingletons$SolnoFenNavHostKt$1` {
  /**
   * Chat route content. ChatScreen takes no arguments, so the back stack entry is ignored.
   */
  val block: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ChatScreen()
  }
}
