/*
 * Draws an icon button that flips a caller-owned boolean each time it is clicked. The same state
 * picks the icon and its accessibility label, so after each click the button redraws to match the
 * new value.
 */
package com.solnofen.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 密码输入框的尾部图标：切换 [showPassword1]，控制密码是否可见。
 */
@Composable
fun ShowPassword1Button(showPassword1: MutableState<Boolean>) {
    // Negating the current value makes every click alternate between true and false.
    IconButton(onClick = { showPassword1.value = !showPassword1.value }) {
        // When the state is true the button shows Visibility with the hide label, and when it is
        // false it shows VisibilityOff with the show label.
        Icon(
            imageVector = if (showPassword1.value) Icons.Default.Visibility else Icons.Default.VisibilityOff,
            contentDescription = if (showPassword1.value) "隐藏密码" else "显示密码",
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
