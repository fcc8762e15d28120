/*
 * Shows a short snackbar saying the coupon was copied, suspending until it is dismissed.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

internal suspend fun ShowCouponCopiedSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("优惠券已复制", duration = SnackbarDuration.Short)
}
