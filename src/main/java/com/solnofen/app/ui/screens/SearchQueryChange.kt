/*
 * Adapts SearchViewModel.setSearchQuery into a text change callback.
 */
package com.solnofen.app.ui.screens

import com.solnofen.app.ui.viewmodel.SearchViewModel

internal fun SearchQueryChange(viewModel: SearchViewModel): (String) -> Unit = { viewModel.setSearchQuery(it) }
