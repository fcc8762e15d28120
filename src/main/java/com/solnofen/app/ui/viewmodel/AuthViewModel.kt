/*
 * Holds authentication UI state as read-only StateFlows, each backed by a private MutableStateFlow
 * that only this class writes. Each action starts a coroutine in viewModelScope, raises isLoading,
 * calls the repository and turns the returned Result into error, registerSuccess or
 * passwordMessage. Login state, username and email follow the repository's flows, which are
 * collected from init, so they also change when the stored session changes elsewhere.
 */
package com.solnofen.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnofen.app.data.repository.SolnoFenRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val repository: SolnoFenRepository
) : ViewModel() {

    /**
     * Shared by login, registerSendCode, register and changePassword, so overlapping calls end
     * with the flag cleared by whichever finishes first.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _isLoggedIn = MutableStateFlow(false)
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn.asStateFlow()

    private val _username = MutableStateFlow<String?>(null)
    val username: StateFlow<String?> = _username.asStateFlow()

    private val _email = MutableStateFlow<String?>(null)
    val email: StateFlow<String?> = _email.asStateFlow()

    /**
     * Only ever set to true here; nothing in this class resets it.
     */
    private val _registerSuccess = MutableStateFlow(false)
    val registerSuccess: StateFlow<Boolean> = _registerSuccess.asStateFlow()

    private val _passwordMessage = MutableStateFlow<String?>(null)
    val passwordMessage: StateFlow<String?> = _passwordMessage.asStateFlow()

    init {
        observeSession()
    }

    // Mirrors the repository's stored session into the UI state.
    private fun observeSession() {
        viewModelScope.launch {
            repository.sessionIdFlow.collect {
                // A null session id counts as logged out; any non-null id counts as logged in.
                _isLoggedIn.value = it != null
            }
        }
        viewModelScope.launch {
            repository.usernameFlow.collect {
                _username.value = it
            }
        }
        viewModelScope.launch {
            repository.emailFlow.collect {
                _email.value = it
            }
        }
    }

    fun login(email: String, password: String) {
        viewModelScope.launch {
            _isLoading.value = true
            // Clears the last error so that a stale message is not shown while the new request
            // runs.
            _error.value = null
            try {
                val result = repository.login(email, password)
                result.onSuccess {
                    // Sets the flag straight away instead of waiting for sessionIdFlow to emit,
                    // and that collector overwrites it with the next value it receives.
                    _isLoggedIn.value = true
                }.onFailure { e ->
                    _error.value = e.message ?: "登录失败"
                }
            } catch (e: Exception) {
                // Covers exceptions thrown by the repository call itself, not only failures
                // returned in the Result; a null message falls back to fixed text.
                _error.value = e.message ?: "登录失败"
            } finally {
                // Runs on success, failure and exception alike, so the loading flag always drops.
                _isLoading.value = false
            }
        }
    }

    fun registerSendCode(email: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            try {
                val result = repository.registerSendCode(email)
                // Success changes no state here; only a failure becomes visible.
                result.onFailure { e ->
                    _error.value = e.message ?: "发送验证码失败"
                }
            } catch (e: Exception) {
                _error.value = e.message ?: "发送验证码失败"
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun register(email: String, username: String, password1: String, password2: String, verificationCode: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            try {
                val result = repository.register(email, username, password1, password2, verificationCode)
                result.onSuccess {
                    _registerSuccess.value = true
                }.onFailure { e ->
                    _error.value = e.message ?: "注册失败"
                }
            } catch (e: Exception) {
                _error.value = e.message ?: "注册失败"
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            repository.logout()
            // Set only after repository.logout() returns.
            _isLoggedIn.value = false
        }
    }

    fun changePassword(oldPassword: String, newPassword1: String, newPassword2: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _passwordMessage.value = null
            repository.changePassword(oldPassword, newPassword1, newPassword2)
                .onSuccess { _passwordMessage.value = it.meta.message ?: "密码修改成功" }
                .onFailure { _passwordMessage.value = it.message ?: "修改密码失败" }
            _isLoading.value = false
        }
    }

    fun clearError() {
        // Resets only error; passwordMessage keeps its value.
        _error.value = null
    }
}
