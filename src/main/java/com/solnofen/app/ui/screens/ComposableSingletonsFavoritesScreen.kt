/*
 * Collects the favorites screen's fixed composable pieces as shared object fields: a title, a back
 * icon, a cancel and delete pair drawn in the surface color, and a padded loading row. Each lambda
 * reads MaterialTheme only when it runs, so its colors follow the theme active where it is placed.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Internal, so these shared lambdas stay within this module.
 */
internal object ComposableSingletonsFavoritesScreen {
    // Singleton lambdas for FavoritesScreen

    @JvmField
val title: @Composable (() -> Unit) =
    { Text(text = "我的收藏", fontWeight = FontWeight.Bold) }

    /**
     * Uses the rounded icon set rather than the filled back arrow used elsewhere.
     */
    @JvmField
val backIcon: @Composable (() -> Unit) =
    { Icon(Icons.Rounded.ArrowBack, contentDescription = "返回") }

    /**
     * Drawn in the surface color, so it only shows up against a contrasting filled container.
     */
    @JvmField
val cancelLabel: @Composable (RowScope.() -> Unit) =
    { Text(text = "取消", color = MaterialTheme.colorScheme.surface) }

    /**
     * The surface color tint matches cancelLabel, so both read against the same background.
     */
    @JvmField
val deleteIcon: @Composable (() -> Unit) =
    { Icon(Icons.Rounded.Delete, contentDescription = "删除", tint = MaterialTheme.colorScheme.surface) }

    /**
     * The LazyItemScope receiver lets it serve as item content in a lazy list, with 16 dp of
     * padding around LoadingIndicator.
     */
    @JvmField
val loadingItem: @Composable (LazyItemScope.() -> Unit) =
    { LoadingIndicator(modifier = Modifier.padding(16.dp)) }
}
