package com.solnofen.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.WoolViewModel

// Trailing icon of the search field; shown only while the query is not empty.
@Composable
internal fun ClearIconContent(
    query: MutableState<String>,
    viewModel: WoolViewModel,
) {
    // Reading query.value here makes the icon appear and disappear as the text changes.
    if (query.value.isNotEmpty()) {
        // ClearQuery reads query when it is clicked, not when it is built.
        IconButton(onClick = ClearQuery(viewModel, query)) {
            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
        }
    }
}
