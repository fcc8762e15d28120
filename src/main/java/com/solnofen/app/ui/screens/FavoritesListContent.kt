/*
 * Supplies the lazy-list content for a favorites screen as a callable object: each favorite
 * becomes a selectable row keyed by its item id, and a loading row is appended after the rows
 * while loading is true.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.solnofen.app.data.api.FavoriteProduct
import com.solnofen.app.ui.viewmodel.FavoritesViewModel

internal class FavoritesListContent(
    private val favorites: State<List<FavoriteProduct>>,
    private val onProductClick: (FavoriteProduct) -> Unit,
    private val selectedItems: State<Set<String>>,
    private val viewModel: FavoritesViewModel,
    private val isLoading: State<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Reading the list once keeps count, key and row lookups on the same list, so an index
        // stays in range even if the state changes meanwhile.
        val favoritesSnapshot = favorites.value
        lazyColumn.items(
            count = favoritesSnapshot.size,
            key = { index -> favoritesSnapshot[index].itemId },
            itemContent = { index ->
                val product = favoritesSnapshot[index]
                FavoriteProductItem(
                    product = product,
                    isSelected = selectedItems.value.contains(product.itemId),
                    onClick = { onProductClick(product) },
                    onToggleSelection = { viewModel.toggleSelection(product.itemId) },
                )
            },
        )
        // Checked after the rows, so the indicator sits below the last favorite; an empty list
        // while loading shows only the indicator.
        if (isLoading.value) {
            lazyColumn.item { LoadingIndicator() }
        }
    }
}
