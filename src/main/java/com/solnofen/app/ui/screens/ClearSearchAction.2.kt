package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.SearchViewModel

/**
 * Wrapped as a lambda so it can be passed straight to onClick.
 */
internal fun ClearSearchAction(viewModel: SearchViewModel): () -> Unit = { viewModel.clearSearch() }
