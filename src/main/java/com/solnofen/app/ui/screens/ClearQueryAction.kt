package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState
import com.solnofen.app.ui.viewmodel.MainViewModel
import kotlin.jvm.internal.Lambda

internal class ClearQueryAction(
    private val viewModel: MainViewModel,
    private val query: MutableState<String>
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Empties the field and the results but keeps search mode on.
     */
    override fun invoke() {
        query.value = ""
        viewModel.search("")
    }
}
