/*
 * Fades and slides a ClearSearchButton in when isSearching is true and out when it is false. It
 * passes the shared query and isSearchActive states down so the button can reset them.
 */
package com.solnofen.app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.MainViewModel

/**
 * isSearching is a plain Boolean captured at construction. Callers must build a new instance with
 * the new value before the visibility can change.
 */
internal class SearchAnimatedContent(
    private val isSearching: Boolean,
    private val viewModel: MainViewModel,
    private val query: MutableState<String>,
    private val isSearchActive: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        AnimatedVisibility(
            visible = isSearching,
            enter = fadeIn() + slideInHorizontally(),
            exit = fadeOut() + slideOutHorizontally(),
            content = {
                ClearSearchButton(viewModel, query, isSearchActive)(this)
            }
        )
    }
}
