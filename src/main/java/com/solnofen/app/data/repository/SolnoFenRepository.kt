/*
 * Sends account, search and favorites calls to SolnoFenApi and wraps each outcome in a Result,
 * while keeping the logged-in session in SharedPreferences and mirroring it in three StateFlows.
 * Every network method runs on Dispatchers.IO. Each one first asks networkMonitor whether a
 * network is available and returns NetworkError.NoNetwork if not. It then calls the API and maps a
 * failed response to a NetworkError. Any thrown exception is turned into a failure through
 * NetworkError.fromException. login is the only caller of saveSession, and clearSession or logout
 * erase the session again. Because the flows are seeded from stored values at construction,
 * observers see a previous session before any call is made.
 */
package com.solnofen.app.data.repository

import android.content.Context
import com.solnofen.app.data.api.BatchFavoriteRequest
import com.solnofen.app.data.api.BatchFavoriteResponse
import com.solnofen.app.data.api.BatchRemoveFavoriteRequest
import com.solnofen.app.data.api.BatchRemoveFavoriteResponse
import com.solnofen.app.data.api.FavoritesResponse
import com.solnofen.app.data.api.RootSearchRequest
import com.solnofen.app.data.api.RootSearchResponse
import com.solnofen.app.data.api.SolnoFenApi
import com.solnofen.app.data.api.WoolSearchRequest
import com.solnofen.app.utils.NetworkError
import com.solnofen.app.utils.NetworkMonitor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Hilt provides one instance per component, so every injector shares the same session flows.
 */
@Singleton
class SolnoFenRepository @Inject constructor(
    private val api: SolnoFenApi,
    private val networkMonitor: NetworkMonitor,
    @ApplicationContext private val context: Context
) {
    /**
     * This preferences file holds only session data, because clearSession wipes it completely.
     */
    private val prefs = context.getSharedPreferences("session_prefs", Context.MODE_PRIVATE)
    
    /**
     * The stored value is read once, at construction. After that, saveSession and clearSession
     * keep the flow and the preferences in step.
     */
    private val _sessionId = MutableStateFlow<String?>(prefs.getString("session_id", null))
    val sessionIdFlow = _sessionId.asStateFlow()
    
    private val _username = MutableStateFlow<String?>(prefs.getString("username", null))
    val usernameFlow = _username.asStateFlow()
    
    private val _email = MutableStateFlow<String?>(prefs.getString("email", null))
    val emailFlow = _email.asStateFlow()
    
    /**
     * Used only to parse error bodies that Retrofit did not convert.
     */
    private val gson = com.google.gson.Gson()
    
    /**
     * apply writes to disk in the background, but the flows are set at once. Collectors therefore
     * see the new session even before the write has finished.
     */
    private fun saveSession(sessionId: String, username: String, email: String) {
        prefs.edit()
            .putString("session_id", sessionId)
            .putString("username", username)
            .putString("email", email)
            .apply()
        _sessionId.value = sessionId
        _username.value = username
        _email.value = email
    }
    
    /**
     * clear() removes every key in session_prefs, not only the three session keys.
     */
    fun clearSession() {
        prefs.edit().clear().apply()
        _sessionId.value = null
        _username.value = null
        _email.value = null
    }

    suspend fun login(email: String, password: String): Result<com.solnofen.app.data.api.LoginResponse> = withContext(Dispatchers.IO) {
        try {
            // When offline, no request is built or sent, so the API is never touched.
            if (!networkMonitor.isNetworkAvailable()) {
                return@withContext Result.failure(NetworkError.NoNetwork)
            }

            val request = com.solnofen.app.data.api.LoginRequest(email, password)
            val response = api.login(request)
            
            // Both conditions are needed. An HTTP 200 whose meta.success is false or missing takes
            // the error branch.
            if (response.isSuccessful && response.body()?.meta?.success == true) {
                // The condition above proved the body is non-null, so the non-null assertion
                // holds.
                val body = response.body()!!
                // A null username or email is stored as an empty string. After login, the flows
                // hold "" rather than null for those fields.
                saveSession(body.data.sessionId, body.data.user.username ?: "", body.data.user.email ?: "")
                Result.success(body)
            } else {
                // The message is chosen in order: the body's meta message, then the error body
                // parsed as a LoginResponse, then a fixed fallback. A parse failure yields null
                // and falls through to the fallback.
                val message = response.body()?.meta?.message
                    ?: response.errorBody()?.string()?.let {
                        try { 
                            gson.fromJson(it, com.solnofen.app.data.api.LoginResponse::class.java).meta?.message 
                        } catch (e: Exception) { 
                            null 
                        }
                    }
                    ?: "登录失败"
                // The real HTTP code is kept, so a 200 whose meta.success is false fails with code
                // 200.
                Result.failure(NetworkError.HttpError(response.code(), message))
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call or by reading the body end up here, and none escape to
            // the caller.
            Result.failure(NetworkError.fromException(e))
        }
    }

    /**
     * 提交注册（包含密码和验证码）
     */
    suspend fun register(
        email: String,
        username: String,
        password1: String,
        password2: String,
        verificationCode: String
    ): Result<com.solnofen.app.data.api.RegisterResponse> = withContext(Dispatchers.IO) {
        try {
            if (!networkMonitor.isNetworkAvailable()) {
                return@withContext Result.failure(NetworkError.NoNetwork)
            }

            // The same endpoint serves both registering and sending codes. The action constant
            // tells the two apart.
            val request = com.solnofen.app.data.api.RegisterRequest(
                action = requestActionRegister,
                email = email,
                username = username,
                password1 = password1,
                password2 = password2,
                verificationCode = verificationCode
            )
            val response = api.register(request)
            
            // Unlike login, success is decided by the body's status field being "success", not by
            // a meta object.
            if (response.isSuccessful || response.code() == 201) {
                val body = response.body()
                if (body?.status == "success") {
                    Result.success(body)
                } else {
                    // If the message field is absent, the first text of the first entry in the
                    // errors map is used, in whatever order the map yields its entries.
                    val message = body?.message ?: body?.errors?.values?.firstOrNull()?.firstOrNull() ?: "注册失败"
                    Result.failure(NetworkError.HttpError(response.code(), message))
                }
            } else {
                // The error body can be read only once. It is parsed as a RegisterResponse and
                // falls back to the errors map when there is no message.
                val message = response.errorBody()?.string()?.let {
                    try { gson.fromJson(it, com.solnofen.app.data.api.RegisterResponse::class.java).message ?: gson.fromJson(it, com.solnofen.app.data.api.RegisterResponse::class.java).errors?.values?.firstOrNull()?.firstOrNull() } catch (e: Exception) { null }
                } ?: "注册失败"
                Result.failure(NetworkError.HttpError(response.code(), message))
            }
        } catch (e: Exception) {
            Result.failure(NetworkError.fromException(e))
        }
    }

    /**
     * 发送验证码（仅需邮箱）
     */
    suspend fun registerSendCode(email: String): Result<com.solnofen.app.data.api.RegisterResponse> = withContext(Dispatchers.IO) {
        try {
            if (!networkMonitor.isNetworkAvailable()) {
                return@withContext Result.failure(NetworkError.NoNetwork)
            }

            // Only the action and email are set. The other RegisterRequest fields keep their
            // defaults.
            val request = com.solnofen.app.data.api.RegisterRequest(
                action = requestActionSendCode,
                email = email
            )
            val response = api.register(request)
            
            // On failure only the message field is used; the errors map is not read here, unlike
            // in register.
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == "success") {
                    Result.success(body)
                } else {
                    Result.failure(NetworkError.HttpError(response.code(), body?.message ?: "发送验证码失败"))
                }
            } else {
                val message = response.errorBody()?.string()?.let {
                    try { gson.fromJson(it, com.solnofen.app.data.api.RegisterResponse::class.java).message } catch (e: Exception) { null }
                } ?: "发送验证码失败"
                Result.failure(NetworkError.HttpError(response.code(), message))
            }
        } catch (e: Exception) {
            Result.failure(NetworkError.fromException(e))
        }
    }

    /**
     * Only local session state is cleared. No request is sent to the server.
     */
    fun logout() {
        clearSession()
    }

    /**
     * 根分类搜索
     */
    suspend fun searchProducts(
        query: String = "",
        page: Int = 1
    ): Result<RootSearchResponse> {
        // The defaults, an empty query and page 1, let callers fetch the first page without search
        // text.
        return withContext(Dispatchers.IO) {
            try {
                if (!networkMonitor.isNetworkAvailable()) {
                    return@withContext Result.failure(NetworkError.NoNetwork)
                }
                val request = RootSearchRequest(q = query, page = page)
                val response = api.rootSearch(request)
                // Success needs both an HTTP success and meta.success true. Otherwise the HTTP
                // code and an optional server message go to fromHttpCode.
                if (response.isSuccessful && response.body()?.meta?.success == true) {
                    Result.success(response.body()!!)
                } else {
                    val message = response.body()?.meta?.message
                    Result.failure(NetworkError.fromHttpCode(response.code(), message))
                }
            } catch (e: Exception) {
                Result.failure(NetworkError.fromException(e))
            }
        }
    }

    /** 薅羊毛商品搜索 */
    suspend fun searchWoolProducts(query: String = "", page: Int = 1): Result<RootSearchResponse> =
        withContext(Dispatchers.IO) {
            try {
                if (!networkMonitor.isNetworkAvailable()) {
                    return@withContext Result.failure(NetworkError.NoNetwork)
                }
                // This follows the same path as searchProducts, but with a WoolSearchRequest and
                // the woolSearch endpoint. It returns the same response type.
                val request = WoolSearchRequest(q = query, page = page)
                val response = api.woolSearch(request)
                if (response.isSuccessful && response.body()?.meta?.success == true) {
                    Result.success(response.body()!!)
                } else {
                    val message = response.body()?.meta?.message
                    Result.failure(NetworkError.fromHttpCode(response.code(), message))
                }
            } catch (e: Exception) {
                Result.failure(NetworkError.fromException(e))
            }
        }

    /**
     * 批量收藏商品
     */
    suspend fun batchFavorite(itemIds: List<String>): Result<BatchFavoriteResponse> =
        withContext(Dispatchers.IO) {
            try {
                if (!networkMonitor.isNetworkAvailable()) {
                    return@withContext Result.failure(NetworkError.NoNetwork)
                }
                // The device's local clock is formatted as a 14-digit year-to-seconds string and
                // sent with the ids.
                val currentTime = java.time.LocalDateTime.now()
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                val request = BatchFavoriteRequest(itemIds, currentTime)
                val response = api.batchFavorite(request)
                // Here only the HTTP status is checked, with no meta.success test. On failure
                // fromHttpCode gets the code alone, without a server message.
                if (response.isSuccessful) {
                    Result.success(response.body()!!)
                } else {
                    Result.failure(NetworkError.fromHttpCode(response.code()))
                }
            } catch (e: Exception) {
                Result.failure(NetworkError.fromException(e))
            }
        }

    /**
     * 获取用户收藏商品列表
     */
    suspend fun getFavorites(): Result<FavoritesResponse> = withContext(Dispatchers.IO) {
        try {
            if (!networkMonitor.isNetworkAvailable()) {
                return@withContext Result.failure(NetworkError.NoNetwork)
            }
            // The request is built with its default arguments, and no parameters come from the
            // caller.
            val request = com.solnofen.app.data.api.GetFavoritesRequest()
            val response = api.getUserFavorites(request)
            // Success needs both an HTTP success and meta.success true. The server's meta message,
            // if any, is passed on to the error.
            if (response.isSuccessful && response.body()?.meta?.success == true) {
                Result.success(response.body()!!)
            } else {
                Result.failure(NetworkError.fromHttpCode(response.code(), response.body()?.meta?.message))
            }
        } catch (e: Exception) {
            Result.failure(NetworkError.fromException(e))
        }
    }

    /**
     * 批量删除收藏商品
     */
    suspend fun batchRemoveFavorite(itemIds: List<String>): Result<BatchRemoveFavoriteResponse> =
        withContext(Dispatchers.IO) {
            try {
                if (!networkMonitor.isNetworkAvailable()) {
                    return@withContext Result.failure(NetworkError.NoNetwork)
                }
                // The ids are passed as given, so an empty list is still sent to the server.
                val request = BatchRemoveFavoriteRequest(itemIds = itemIds)
                val response = api.batchRemoveFavorite(request)
                if (response.isSuccessful && response.body()?.meta?.success == true) {
                    Result.success(response.body()!!)
                } else {
                    Result.failure(NetworkError.fromHttpCode(response.code(), response.body()?.meta?.message))
                }
            } catch (e: Exception) {
                Result.failure(NetworkError.fromException(e))
            }
        }

    /**
     * 修改密码
     */
    suspend fun changePassword(oldPassword: String, newPassword1: String, newPassword2: String): Result<com.solnofen.app.data.api.ChangePasswordResponse> =
        withContext(Dispatchers.IO) {
            try {
                if (!networkMonitor.isNetworkAvailable()) {
                    return@withContext Result.failure(NetworkError.NoNetwork)
                }
                val request = com.solnofen.app.data.api.ChangePasswordRequest(oldPassword, newPassword1, newPassword2)
                val response = api.changePassword(request)
                // The same rule as the other meta-checked calls applies. A 200 with meta.success
                // false fails with that code and the server's message.
                if (response.isSuccessful && response.body()?.meta?.success == true) {
                    Result.success(response.body()!!)
                } else {
                    Result.failure(NetworkError.fromHttpCode(response.code(), response.body()?.meta?.message))
                }
            } catch (e: Exception) {
                Result.failure(NetworkError.fromException(e))
            }
        }

    /**
     * These are the action values written into RegisterRequest. They select register or send-code
     * on the shared register endpoint.
     */
    companion object {
        private const val requestActionRegister = "register"
        private const val requestActionSendCode = "send_code"
    }
}
