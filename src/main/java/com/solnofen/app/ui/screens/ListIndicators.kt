/*
 * Small shared list widgets: a centred progress spinner, an end-of-list note, and an error card
 * whose retry and close callbacks come from the caller.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LoadingIndicator(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, and the full width and 16 dp padding are
    // added after it.
    Box(modifier = modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
internal fun EndOfListIndicator() {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        Text("没有更多了", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * A failed list load's message, with 重试 and 关闭.
 */
@Composable
internal fun LoadErrorCard(message: String, onRetry: () -> Unit, onClose: () -> Unit) {
    // Card content is laid out as a column, so the message sits above the row of two buttons. Each
    // button runs only the callback passed in.
    Card(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
        Text(message, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(12.dp))
        Row {
            TextButton(onClick = onRetry, content = RetryLabel)
            TextButton(onClick = onClose, content = CloseLabel)
        }
    }
}
