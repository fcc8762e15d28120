/*
 * Holds one reusable composable lambda that draws the filled back-arrow icon with a screen-reader
 * description.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * A top-level val, so every caller shares this one lambda instance.
 */
@JvmField
val BackToHomeIcon: @Composable (() -> Unit) =
    { Icon(Icons.Default.ArrowBack, contentDescription = "返回首页") }
