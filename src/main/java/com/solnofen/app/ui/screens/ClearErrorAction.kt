/*
 * Builds a no-argument lambda that clears the view model's error when invoked.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.MainViewModel

internal fun ClearErrorAction(viewModel: MainViewModel) = { viewModel.clearError() }
