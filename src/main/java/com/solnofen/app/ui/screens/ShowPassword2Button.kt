/*
 * Same toggle as the password button, but for the confirm field. It flips its own state, so the
 * two fields' visibility changes independently.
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
 * 确认密码输入框的尾部图标：切换 [showPassword2]，控制确认密码是否可见。
 */
@Composable
fun ShowPassword2Button(showPassword2: MutableState<Boolean>) {
    // Negating the current value makes every click alternate between true and false.
    IconButton(onClick = { showPassword2.value = !showPassword2.value }) {
        // Both the icon and the label follow showPassword2, so they change together on each click.
        Icon(
            imageVector = if (showPassword2.value) Icons.Default.Visibility else Icons.Default.VisibilityOff,
            contentDescription = if (showPassword2.value) "隐藏密码" else "显示密码",
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
