/*
 * Shows a short snackbar saying the item is off shelf, suspending until it is dismissed.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

internal suspend fun ShowItemOffShelfSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("商品已下架", duration = SnackbarDuration.Short)
}
