/*
 * Provides a shared retry button label whose color comes from the surrounding content color.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@JvmField
val RetryLabel: @Composable (RowScope.() -> Unit) =
    { Text("重试") }
