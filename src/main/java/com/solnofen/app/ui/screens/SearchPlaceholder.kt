/*
 * Supplies a reusable search placeholder text in the muted onSurfaceVariant color at 14 sp.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Has no receiver, so it fits a placeholder slot such as TextField's.
 */
@JvmField
val SearchPlaceholder: @Composable (() -> Unit) =
    { Text("搜索商品", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp) }
