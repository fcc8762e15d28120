/*
 * Keeps the chat route's content in a mutable internal property, initialised from
 * ChatRouteContent's block.
 */
package com.solnofen.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object ComposableSingletonsSolnoFenNavHost {
  internal var chat: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    ChatRouteContent.block
}
