/*
 * Groups the chat screen's fixed composable lambdas, a bold title and a refresh icon, as object
 * fields that are built once and reused.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Internal, so only this module can reach these shared instances.
 */
internal object ComposableSingletonsChatScreen {
    // Singleton lambdas for ChatScreen

    @JvmField
val title: @Composable (() -> Unit) =
    { Text(text = "AI智能导购", fontWeight = FontWeight.Bold) }

    /**
     * The contentDescription gives screen readers a label, because the icon shows no visible text.
     */
    @JvmField
val refreshIcon: @Composable (() -> Unit) =
    { Icon(Icons.Default.Refresh, contentDescription = "刷新页面") }
}
