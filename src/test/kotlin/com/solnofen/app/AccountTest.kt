/*
 * UI tests drive account flows through the running app, and a separate test checks that the theme
 * choice is persisted. The first test registers with a code that standIn received, fails a login
 * with a wrong password, then logs in, changes the password and logs out. It waits for visible
 * text after each step. The second test writes through one UserPreferences and reads through a
 * fresh one, so the value must come from storage rather than from the first object.
 */
package com.solnofen.app

import android.content.Context
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.solnofen.app.TestHost.tap
import com.solnofen.app.TestHost.waitForText
import com.solnofen.app.data.local.ThemeMode
import com.solnofen.app.data.local.UserPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AccountTest : RunningAppTest() {
    @Test
    fun registerWithMailedCodeLogInAndOut() {
        TestHost.launch()
        compose.tap("我的")
        compose.tap("注册")
        compose.onNodeWithText("邮箱").performTextInput("bo@example.com")
        compose.tap("发送验证码")
        // The code can only be read once standIn has received the send request, so the form waits
        // for it before being filled in.
        TestHost.waitFor { standIn.verificationCode("bo@example.com") != null }
        compose.onNodeWithText("用户名").performTextInput("bo")
        compose.onNodeWithText("密码").performTextInput("secret1")
        compose.onNodeWithText("确认密码").performTextInput("secret1")
        compose.onNodeWithText("验证码").performTextInput(standIn.verificationCode("bo@example.com")!!)
        compose.tap("注册")
        // This prompt appearing means registration finished and the login form is showing.
        compose.waitForText("没有账号？去注册")
        compose.onNodeWithText("邮箱").performTextInput("bo@example.com")
        compose.onNodeWithText("密码").performTextInput("wrong1")
        compose.tap("登录")
        compose.waitForText("邮箱或密码错误")
        compose.onNodeWithText("密码").performTextClearance()
        compose.onNodeWithText("密码").performTextInput("secret1")
        compose.tap("登录")
        compose.waitForText("退出登录")
        compose.waitForText("bo")
        compose.tap("修改密码")
        compose.onNodeWithText("旧密码").performTextInput("secret1")
        compose.onNodeWithText("新密码").performTextInput("secret2")
        compose.onNodeWithText("确认新密码").performTextInput("secret2")
        compose.tap("确定")
        compose.waitForText("密码修改成功")
        compose.tap("退出登录")
        compose.waitForText("未登录")
    }

    @Test
    fun themeChoiceSurvivesNewPreferences() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        UserPreferences(context).saveThemeMode(ThemeMode.DARK)
        assertEquals(ThemeMode.DARK, UserPreferences(context).themeMode.first())
    }
}
