/*
 * Picks what the search button shows from the two flags, reading both on every composition, so a
 * change in either one swaps between the spinner and the text label.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Search button label; replaced by a spinner while a page is loading or being retried.
@Composable
internal fun RowScope.SearchButtonContent(
    isLoading: State<Boolean>,
    isRetrying: State<Boolean>,
) {
    if (isLoading.value || isRetrying.value) {
        // The 20 dp size and thin stroke let the spinner fit in the space the label otherwise
        // takes.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp,
        )
    } else {
        Text(text = "搜索", fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
}
