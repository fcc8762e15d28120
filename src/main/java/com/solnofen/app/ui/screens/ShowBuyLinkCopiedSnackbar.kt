/*
 * Shows a short snackbar saying the buy link was copied, suspending until it is dismissed.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

internal suspend fun ShowBuyLinkCopiedSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("购买链接已复制", duration = SnackbarDuration.Short)
}
