/*
 * Builds the NavHost starting at HOME and wires each screen's callbacks to navController, mostly
 * through three shared lambdas: openDetail, openCompare and back. The detail and compare
 * destinations take their arguments from the route string, so the route builders and the matching
 * patterns below must stay in step.
 */
package com.solnofen.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.solnofen.app.ui.screens.FavoritesScreen
import com.solnofen.app.ui.screens.HomeScreen
import com.solnofen.app.ui.screens.LoginScreen
import com.solnofen.app.ui.screens.ProductCompareScreen
import com.solnofen.app.ui.screens.ProductDetailScreen
import com.solnofen.app.ui.screens.ProfileScreen
import com.solnofen.app.ui.screens.RegisterScreen
import com.solnofen.app.ui.screens.TapSearchScreen
import com.solnofen.app.ui.screens.WoolScreen

/**
 * 应用导航图
 */
@Composable
fun SolnoFenNavHost(navController: NavHostController, modifier: Modifier = Modifier) {
    val openDetail = { itemId: String -> navController.navigate("${NavDestinations.PRODUCT_DETAIL}/$itemId") }
    // Joins the IDs with commas: ["12", "34"] gives PRODUCT_COMPARE + "/12,34", and the compare
    // destination splits on the same comma.
    val openCompare = { ids: List<String> -> navController.navigate("${NavDestinations.PRODUCT_COMPARE}/${ids.joinToString(",")}") }
    val back: () -> Unit = { navController.popBackStack() }
    NavHost(navController = navController, startDestination = NavDestinations.HOME, modifier = modifier) {
        composable(NavDestinations.HOME) {
            HomeScreen(onProductClick = { openDetail(it.itemId) }, onNavigateToCompare = openCompare)
        }
        composable(NavDestinations.WOOL) {
            WoolScreen(onProductClick = { openDetail(it.itemId) }, onNavigateToCompare = openCompare)
        }
        // Only search adds from=search; a detail screen opened elsewhere gets a null from through
        // the argument's default.
        composable(NavDestinations.SEARCH) {
            TapSearchScreen(
                onProductClick = { navController.navigate("${NavDestinations.PRODUCT_DETAIL}/${it.itemId}?from=search") },
                onNavigateToCompare = openCompare
            )
        }
        // The content is the shared lambda held in ComposableSingletonsSolnoFenNavHost.chat, so
        // whatever that var holds when the graph is built is what this route shows.
        composable(NavDestinations.CHAT, content = ComposableSingletonsSolnoFenNavHost.chat)
        composable(NavDestinations.PROFILE) {
            ProfileScreen(
                onLoginClick = { navController.navigate(NavDestinations.LOGIN) },
                onRegisterClick = { navController.navigate(NavDestinations.REGISTER) },
                onFavoritesClick = { navController.navigate(NavDestinations.FAVORITES) }
            )
        }
        // A successful login simply pops back to whichever screen opened it.
        composable(NavDestinations.LOGIN) {
            LoginScreen(
                onLoginSuccess = back,
                onRegisterClick = { navController.navigate(NavDestinations.REGISTER) }
            )
        }
        // After registering, LOGIN replaces REGISTER on the stack through the inclusive pop, so
        // pressing back on login skips the finished form.
        composable(NavDestinations.REGISTER) {
            RegisterScreen(
                onRegisterSuccess = {
                    navController.navigate(NavDestinations.LOGIN) { popUpTo(NavDestinations.REGISTER) { inclusive = true } }
                },
                onBackClick = back
            )
        }
        composable(NavDestinations.FAVORITES) {
            FavoritesScreen(onBackClick = back, onProductClick = openDetail)
        }
        // from is nullable with a null default, so the bare detail route without ?from= still
        // matches. A missing itemId becomes an empty string.
        composable(
            "${NavDestinations.PRODUCT_DETAIL}/{itemId}?from={from}",
            arguments = listOf(
                navArgument("itemId") { type = NavType.StringType },
                navArgument("from") { type = NavType.StringType; nullable = true; defaultValue = null }
            )
        ) { entry ->
            ProductDetailScreen(
                itemId = entry.arguments?.getString("itemId") ?: "",
                from = entry.arguments?.getString("from"),
                onBackClick = back
            )
        }
        // Empty pieces are dropped, so "12,,34" yields ["12", "34"], and a missing argument yields
        // an empty list.
        composable("${NavDestinations.PRODUCT_COMPARE}/{ids}") { entry ->
            ProductCompareScreen(
                productIds = entry.arguments?.getString("ids")?.split(",")?.filter { it.isNotEmpty() } ?: emptyList(),
                onBackClick = back,
                onProductClick = openDetail
            )
        }
    }
}
