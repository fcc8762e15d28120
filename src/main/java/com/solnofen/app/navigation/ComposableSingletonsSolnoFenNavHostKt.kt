package com.solnofen.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Suppress("ObjectPropertyName", "ClassName")
object `ComposableSingletons$SolnoFenNavHostKt` {
  /**
   * Holds the same lambda as the chat block. Being a var, it can be reassigned.
   */
  internal var `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    `ComposableSingletons$SolnoFenNavHostKt$1`.block
}
