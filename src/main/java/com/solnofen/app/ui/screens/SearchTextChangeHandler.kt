package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SearchTextChangeHandler(
    private val query: MutableState<String>
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        // Typing only updates the field; no search runs until the user submits.
        query.value = it
    }
}
