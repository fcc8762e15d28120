package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 确认密码输入框的 onValueChange：把输入写入 [password2]。
 */
fun password2Change(password2: MutableState<String>): (String) -> Unit = { password2.value = it }
