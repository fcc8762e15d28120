package com.solnofen.app.ui.screens

import kotlinx.coroutines.CoroutineScope

// Effect body that does no work.
internal suspend fun CoroutineScope.EmptyEffect() {
}
