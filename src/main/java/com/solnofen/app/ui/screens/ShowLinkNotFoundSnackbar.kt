/*
 * Shows a short snackbar saying the link does not exist, suspending until it is dismissed.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

internal suspend fun ShowLinkNotFoundSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("链接不存在", duration = SnackbarDuration.Short)
}
