/*
 * Sealed set of four section kinds, three carrying text, so a when over them can omit else.
 */
package com.solnofen.app.ui.screens

sealed class AISection {
    data class Title(val text: String) : AISection()
    data class SubTitle(val text: String) : AISection()
    data class Text(val text: String) : AISection()
    data object Divider : AISection()
}
