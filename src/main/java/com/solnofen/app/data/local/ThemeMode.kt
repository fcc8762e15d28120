package com.solnofen.app.data.local

/**
 * FOLLOW_SYSTEM defers to the device setting, while LIGHT and DARK override it.
 */
enum class ThemeMode {
    FOLLOW_SYSTEM,  // 跟随系统
    LIGHT,          // 浅色模式
    DARK            // 深色模式
}
