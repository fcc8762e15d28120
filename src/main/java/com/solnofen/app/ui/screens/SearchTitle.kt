/*
 * Bold 20sp title that picks one of two fixed strings based on the isSearching flag given at
 * construction.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class SearchTitle(
    private val isSearching: Boolean
) {
    @Composable
    operator fun invoke() {
        Text(
            text = if (isSearching) "搜索结果" else "精打细算",
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp
        )
    }
}
