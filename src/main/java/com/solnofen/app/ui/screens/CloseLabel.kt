/*
 * Provides one shared text-slot lambda for a close action, tinted with the theme's muted
 * onSurfaceVariant color.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver lets it fill a Button or TextButton content slot directly.
 */
@JvmField
val CloseLabel: @Composable (RowScope.() -> Unit) =
    { Text("关闭", color = MaterialTheme.colorScheme.onSurfaceVariant) }
