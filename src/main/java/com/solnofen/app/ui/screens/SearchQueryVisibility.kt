package com.solnofen.app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import com.solnofen.app.ui.viewmodel.SearchViewModel

// Shows the clear button only while the query is non-empty
@Composable
private fun RowScope.SearchQueryVisibility(
    searchQuery: String,
    viewModel: SearchViewModel
) {
    // The button also animates out after its own click, since that click empties the query.
    AnimatedVisibility(
        visible = searchQuery.isNotEmpty(),
        enter = scaleIn() + fadeIn(),
        exit = scaleOut() + fadeOut()
    ) {
        // Clearing empties the query and the results together, so no earlier results stay paired
        // with an empty query.
        IconButton(onClick = ClearSearchAction(viewModel)) {
            Icon(Icons.Default.Close, contentDescription = "清除")
        }
    }
}
