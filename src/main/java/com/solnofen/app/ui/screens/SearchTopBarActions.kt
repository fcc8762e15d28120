/*
 * Top-bar action slot that shows a small progress spinner while loading or retrying is in
 * progress, and shows nothing otherwise.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SearchTopBarActions(
    private val isLoading: State<Boolean>,
    private val isRetrying: State<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // Reading both State values subscribes this composable, so the spinner appears or
        // disappears as soon as either flag changes.
        if (isLoading.value || isRetrying.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp).padding(end = 16.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp
            )
        }
    }
}
