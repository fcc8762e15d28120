/*
 * A callback taking an image index: it stores the index, then turns on the preview flag, both in
 * Compose state owned by the caller.
 */
package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState

internal class PreviewImageSelectedHandler(
    private val previewImageIndexState: MutableState<Int>,
    private val showImagePreviewState: MutableState<Boolean>
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        previewImageIndexState.value = it
        showImagePreviewState.value = true
    }
}
