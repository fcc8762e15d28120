/*
 * Holds the string route names that identify screens; each is a fixed lowercase literal without
 * any argument placeholders.
 */
package com.solnofen.app.navigation

/**
 * 页面路由
 */
object NavDestinations {
    const val HOME = "home"
    const val SEARCH = "search"
    const val WOOL = "wool"
    const val FAVORITES = "favorites"
    const val PROFILE = "profile"
    const val CHAT = "chat"
    const val LOGIN = "login"
    const val REGISTER = "register"
    const val PRODUCT_DETAIL = "product_detail"
    const val PRODUCT_COMPARE = "product_compare"
}
