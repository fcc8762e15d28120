/*
 * Picks the light or dark Material 3 colour scheme from the saved theme mode and wraps the given
 * content in MaterialTheme with it.
 */
package com.solnofen.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.solnofen.app.data.local.ThemeMode

val accentGreen = Color(0xFF2E7D32)

@Composable
fun SolnoFenTheme(themeMode: ThemeMode, content: @Composable () -> Unit) {
    // Only FOLLOW_SYSTEM reads the device's dark setting; LIGHT and DARK ignore it.
    val dark = when (themeMode) {
        ThemeMode.FOLLOW_SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
}
