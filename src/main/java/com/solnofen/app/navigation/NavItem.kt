package com.solnofen.app.navigation

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * 导航项
 */
data class NavItem(
    val label: String,
    val icon: ImageVector,
    val route: String
)
