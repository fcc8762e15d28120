/*
 * Login, registration and profile screens read shared AuthViewModel flows for login state, loading
 * and errors. Each form keeps its input in remembered MutableState and hands it to the view model
 * only when a button is tapped. LaunchedEffect watches the success flags and fires the navigation
 * callback once a flag turns true. ProfileScreen adds ThemeViewModel's theme choice and a
 * change-password dialog. AccountField is the shared single-line field that writes edits straight
 * back into the MutableState it is given.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solnofen.app.data.local.ThemeMode
import com.solnofen.app.ui.viewmodel.AuthViewModel
import com.solnofen.app.ui.viewmodel.ThemeViewModel

/**
 * Takes the MutableState itself rather than a value and a callback, so callers get two-way binding
 * from one argument. hidden swaps in password masking.
 */
@Composable
private fun AccountField(label: String, value: MutableState<String>, trailingIcon: (@Composable () -> Unit)? = null, hidden: Boolean = false) {
    OutlinedTextField(
        value = value.value,
        onValueChange = { value.value = it },
        label = { Text(label) },
        singleLine = true,
        trailingIcon = trailingIcon,
        visualTransformation = if (hidden) PasswordVisualTransformation() else VisualTransformation.None,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * 登录：邮箱和密码
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onRegisterClick: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel()
) {
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    // remember keeps typed text across recompositions, but not once the screen leaves the
    // composition.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val showPassword1 = remember { mutableStateOf(false) }

    // Keyed on isLoggedIn, so it reruns on each change and calls onLoginSuccess only when the flag
    // is true. If the user is already logged in when this screen opens, it navigates away at once.
    LaunchedEffect(isLoggedIn) { if (isLoggedIn) onLoginSuccess() }

    Column(modifier = Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("登录", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        AccountField("邮箱", email)
        // hidden is the inverse of showPassword1, which ShowPassword1Button receives as its state.
        AccountField("密码", password, { ShowPassword1Button(showPassword1) }, hidden = !showPassword1.value)
        // error is whatever AuthViewModel last published; nothing here clears it when the fields
        // change.
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The button is disabled while isLoading, to stop a second request mid-flight. The raw
        // field values go to login with no local checks.
        Button(onClick = { viewModel.login(email.value, password.value) }, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) { Text("登录") }
        TextButton(onClick = onRegisterClick) { Text("没有账号？去注册") }
    }
}

/**
 * 注册：邮箱验证码、用户名和两次密码
 */
@Composable
fun RegisterScreen(
    onRegisterSuccess: () -> Unit,
    onBackClick: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel()
) {
    val registerSuccess by viewModel.registerSuccess.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val email = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val password1 = remember { mutableStateOf("") }
    val password2 = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val showPassword1 = remember { mutableStateOf(false) }
    val showPassword2 = remember { mutableStateOf(false) }

    // Same pattern as login: onRegisterSuccess runs once registerSuccess turns true, and again on
    // any later change from false to true.
    LaunchedEffect(registerSuccess) { if (registerSuccess) onRegisterSuccess() }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("注册", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        AccountField("邮箱", email)
        // Sends whatever email is typed at tap time, and shares the isLoading guard with the
        // register button.
        OutlinedButton(onClick = { viewModel.registerSendCode(email.value) }, enabled = !isLoading) { Text("发送验证码") }
        AccountField("用户名", username)
        AccountField("密码", password1, { ShowPassword1Button(showPassword1) }, hidden = !showPassword1.value)
        // Written out rather than through AccountField because its change handler comes from
        // password2Change(password2). Masking follows showPassword2 with the same inverted logic.
        OutlinedTextField(
            value = password2.value,
            onValueChange = password2Change(password2),
            label = { Text("确认密码") },
            singleLine = true,
            trailingIcon = { ShowPassword2Button(showPassword2) },
            visualTransformation = if (showPassword2.value) VisualTransformation.None else PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth()
        )
        AccountField("验证码", code)
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // All five values go to register as typed; this screen does not compare the two passwords
        // itself.
        Button(
            onClick = { viewModel.register(email.value, username.value, password1.value, password2.value, code.value) },
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth()
        ) { Text("注册") }
        TextButton(onClick = onBackClick) { Text("返回") }
    }
}

/**
 * 我的：账号信息、收藏、修改密码、退出登录和主题
 */
@Composable
fun ProfileScreen(
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onFavoritesClick: () -> Unit,
    authViewModel: AuthViewModel = hiltViewModel(),
    themeViewModel: ThemeViewModel = hiltViewModel()
) {
    val isLoggedIn by authViewModel.isLoggedIn.collectAsState()
    val username by authViewModel.username.collectAsState()
    val email by authViewModel.email.collectAsState()
    val passwordMessage by authViewModel.passwordMessage.collectAsState()
    val themeMode by themeViewModel.themeMode.collectAsState()
    val showPasswordDialog = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The account block shows only when logged in, and a null username or email renders as
        // empty text.
        if (isLoggedIn) {
            Text(username ?: "", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            Text(email ?: "", color = MaterialTheme.colorScheme.onSurfaceVariant)
            Button(onClick = onFavoritesClick, modifier = Modifier.fillMaxWidth()) { Text("我的收藏") }
            OutlinedButton(onClick = { showPasswordDialog.value = true }, modifier = Modifier.fillMaxWidth()) { Text("修改密码") }
            // Shown whenever the view model holds a message, including after the dialog has
            // closed.
            passwordMessage?.let { Text(it) }
            // Logout only calls the view model; the logged-out branch appears once isLoggedIn
            // changes.
            OutlinedButton(onClick = { authViewModel.logout() }, modifier = Modifier.fillMaxWidth()) { Text("退出登录") }
        } else {
            Text("未登录", style = MaterialTheme.typography.headlineSmall)
            Button(onClick = onLoginClick, modifier = Modifier.fillMaxWidth()) { Text("登录") }
            OutlinedButton(onClick = onRegisterClick, modifier = Modifier.fillMaxWidth()) { Text("注册") }
        }
        Text("主题", fontWeight = FontWeight.Bold)
        // Each pair maps a ThemeMode to its label. A button is selected when its mode equals the
        // collected themeMode, and tapping it calls setThemeMode.
        listOf(ThemeMode.FOLLOW_SYSTEM to "跟随系统", ThemeMode.LIGHT to "浅色", ThemeMode.DARK to "深色").forEach { (mode, label) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = themeMode == mode, onClick = { themeViewModel.setThemeMode(mode) })
                Text(label)
            }
        }
    }

    // The dialog sits outside the Column, and its three fields are remembered inside this branch,
    // so closing the dialog discards them and reopening starts empty.
    if (showPasswordDialog.value) {
        val oldPassword = remember { mutableStateOf("") }
        val newPassword1 = remember { mutableStateOf("") }
        val newPassword2 = remember { mutableStateOf("") }
        // Confirm calls changePassword and closes at once without waiting; the outcome surfaces
        // through passwordMessage on the profile.
        AlertDialog(
            onDismissRequest = { showPasswordDialog.value = false },
            title = { Text("修改密码") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    AccountField("旧密码", oldPassword, hidden = true)
                    AccountField("新密码", newPassword1, hidden = true)
                    AccountField("确认新密码", newPassword2, hidden = true)
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    authViewModel.changePassword(oldPassword.value, newPassword1.value, newPassword2.value)
                    showPasswordDialog.value = false
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { showPasswordDialog.value = false }) { Text("取消") } }
        )
    }
}
