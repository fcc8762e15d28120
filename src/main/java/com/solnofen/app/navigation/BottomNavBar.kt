/*
 * Renders one NavigationBarItem per navItems entry and marks as selected the item whose route
 * equals the current destination's route. Reading currentBackStackEntryAsState makes the bar
 * recompose whenever the top back stack entry changes.
 */
package com.solnofen.app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * List order is bar order. Selection uses exact string equality, so on routes such as product
 * detail no item is selected.
 */
private val navItems = listOf(
    NavItem("首页", Icons.Default.Home, NavDestinations.HOME),
    NavItem("羊毛", Icons.Default.LocalOffer, NavDestinations.WOOL),
    NavItem("搜索", Icons.Default.Search, NavDestinations.SEARCH),
    NavItem("导购", Icons.Default.Chat, NavDestinations.CHAT),
    NavItem("我的", Icons.Default.Person, NavDestinations.PROFILE)
)

/**
 * 底部导航栏
 */
@Composable
fun BottomNavBar(navController: NavHostController) {
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    NavigationBar {
        navItems.forEach { item ->
            NavigationBarItem(
                selected = currentRoute == item.route,
                onClick = {
                    navController.navigate(item.route) {
                        // Popping to the start destination with saveState keeps tab switches from
                        // piling up entries. launchSingleTop stops a repeated tap from stacking a
                        // second copy, and restoreState brings back the tab's saved state.
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { Icon(item.icon, contentDescription = item.label) },
                label = { Text(item.label) }
            )
        }
    }
}
