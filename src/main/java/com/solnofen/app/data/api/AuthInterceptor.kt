/*
 * OkHttp interceptor that adds a session cookie only to requests whose encoded path contains one
 * of the listed favorites or password-change paths. The session id is read from private
 * SharedPreferences on every matching request, so a newly saved login takes effect without
 * rebuilding the client. When no session id is stored, the request goes out unchanged.
 */
package com.solnofen.app.data.api

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class AuthInterceptor @Inject constructor(
    @ApplicationContext private val context: Context
) : Interceptor {

    companion object {
        private const val PREFS_NAME = "session_prefs"
        private const val KEY_SESSION_ID = "session_id"
        private val AUTH_REQUIRED_PATHS = listOf(
            "/accounts/user-center/favorites/",
            "/accounts/user-center/password-change/",
            "/batch_favorite/",
            "/accounts/user-center/batch-remove-favorite/"
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val path = originalRequest.url.encodedPath

        // This is a substring match, so a path that merely contains "/batch_favorite/" anywhere
        // also counts.
        val needsAuth = AUTH_REQUIRED_PATHS.any { path.contains(it) }

        if (!needsAuth) {
            return chain.proceed(originalRequest)
        }

        val sessionToken = context
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_SESSION_ID, null)

        if (sessionToken != null) {
            // header() replaces any existing Cookie header instead of appending to it.
            val authRequest = originalRequest.newBuilder()
                .header("Cookie", "sessionid=$sessionToken")
                .build()
            return chain.proceed(authRequest)
        }

        return chain.proceed(originalRequest)
    }
}
