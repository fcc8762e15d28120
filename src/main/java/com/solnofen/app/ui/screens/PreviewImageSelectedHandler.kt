package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class PreviewImageSelectedHandler(
    private val previewImageIndexState: MutableState<Int>,
    private val showImagePreviewState: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<Int, Unit> {

    /**
     * Stores the chosen index, then opens the preview; the index is not range-checked here.
     */
    override fun invoke(it: Int) {
        previewImageIndexState.value = it
        showImagePreviewState.value = true
    }
}
