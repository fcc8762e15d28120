/*
 * Shows the current product count, followed by a fixed suffix, in small type.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ProductCountLabel(productCount: State<Int>) {
    // The padding keeps the text clear of the edges of the rounded badge that HeaderCard draws
    // around it.
    Text(
        text = "${productCount.value}个商品",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
    )
}
