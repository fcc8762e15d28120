/*
 * Exposes the saved theme mode as a StateFlow and writes a new choice back to UserPreferences from
 * a coroutine.
 */
package com.solnofen.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnofen.app.data.local.ThemeMode
import com.solnofen.app.data.local.UserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ThemeViewModel @Inject constructor(
    private val userPreferences: UserPreferences
) : ViewModel() {

    /**
     * Eagerly starts collecting at once, so FOLLOW_SYSTEM is only reported until the stored value
     * arrives.
     */
    val themeMode: StateFlow<ThemeMode> =
        userPreferences.themeMode.stateIn(viewModelScope, SharingStarted.Eagerly, ThemeMode.FOLLOW_SYSTEM)

    fun setThemeMode(mode: ThemeMode) {
        viewModelScope.launch { userPreferences.saveThemeMode(mode) }
    }
}
