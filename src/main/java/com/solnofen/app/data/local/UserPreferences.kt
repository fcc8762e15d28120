/*
 * Keeps the login session and the UI theme choice in one Preferences DataStore, reading them back
 * as Flows and writing them through suspend edits. Each Flow maps the same data stream, so it
 * emits again after any edit, including edits to unrelated keys. saveSession writes the session,
 * clearSession removes it, and isSessionValid checks only the stored expiry time against the
 * clock. The theme key lives in the same store but is never touched by the session methods.
 */
package com.solnofen.app.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * The delegate gives one DataStore per process for this file name, so every member below reads and
 * writes the same file.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

/**
 * 用户偏好管理 (Session 和主题偏好)
 * 使用 DataStore 存储用户会话信息和 UI 主题设置
 */
@Singleton
class UserPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * 获取 Session ID
     */
    val sessionId: Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.SESSION_ID]
    }

    /**
     * 获取 Session 过期时间 (时间戳)
     */
    val sessionExpire: Flow<Long?> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.SESSION_EXPIRE]
    }

    /**
     * 获取用户名
     */
    val username: Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.USERNAME]
    }

    /**
     * 获取邮箱
     */
    val email: Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.EMAIL]
    }

    /**
     * 获取主题设置
     */
    val themeMode: Flow<ThemeMode> = context.dataStore.data.map { preferences ->
        val themeString = preferences[PreferencesKeys.THEME_MODE] ?: ThemeMode.FOLLOW_SYSTEM.name
        // A missing key already became FOLLOW_SYSTEM above; this catch also maps a stored name
        // that no longer matches any ThemeMode constant back to FOLLOW_SYSTEM instead of failing
        // the Flow.
        try {
            ThemeMode.valueOf(themeString)
        } catch (e: IllegalArgumentException) {
            ThemeMode.FOLLOW_SYSTEM
        }
    }

    /**
     * 保存主题设置
     */
    suspend fun saveThemeMode(themeMode: ThemeMode) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.THEME_MODE] = themeMode.name
        }
    }

    /**
     * 保存 Session 信息
     */
    suspend fun saveSession(
        sessionId: String,
        username: String? = null,
        email: String? = null
    ) {
        // Session 默认 14 天有效
        val expireTime = System.currentTimeMillis() + 14 * 24 * 60 * 60 * 1000L
        
        // The expiry is now plus 14 × 86,400,000 = 1,209,600,000 ms. A null username or email
        // leaves any earlier stored value in place rather than erasing it.
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.SESSION_ID] = sessionId
            preferences[PreferencesKeys.SESSION_EXPIRE] = expireTime
            username?.let { preferences[PreferencesKeys.USERNAME] = it }
            email?.let { preferences[PreferencesKeys.EMAIL] = it }
        }
    }

    /**
     * 清除 Session
     */
    suspend fun clearSession() {
        // All four session keys go in one edit, so readers never see a partly cleared session; the
        // theme is kept.
        context.dataStore.edit { preferences ->
            preferences.remove(PreferencesKeys.SESSION_ID)
            preferences.remove(PreferencesKeys.SESSION_EXPIRE)
            preferences.remove(PreferencesKeys.USERNAME)
            preferences.remove(PreferencesKeys.EMAIL)
        }
    }

    /**
     * 检查 Session 是否有效
     */
    suspend fun isSessionValid(): Boolean {
        // Reads a single snapshot. No stored expiry means invalid, and the session ID itself is
        // not checked.
        val preferences = context.dataStore.data.firstOrNull() ?: return false
        val expireTime = preferences[PreferencesKeys.SESSION_EXPIRE] ?: return false
        return System.currentTimeMillis() < expireTime
    }

    // These strings are the keys on disk, so renaming one orphans the values already saved under
    // it.
    private object PreferencesKeys {
        val SESSION_ID = stringPreferencesKey("session_id")
        val SESSION_EXPIRE = longPreferencesKey("session_expire")
        val USERNAME = stringPreferencesKey("username")
        val EMAIL = stringPreferencesKey("email")
        val THEME_MODE = stringPreferencesKey("theme_mode")
    }
}
