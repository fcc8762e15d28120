/*
 * Builds the body of a lazy product list as a function that takes the list scope. It adds one card
 * row per product, then an optional loading row and an optional end-of-list row. Which footer rows
 * appear depends on three boolean states.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.solnofen.app.data.api.Product

// 列表内容构建器
internal class ProductListContent(
    private val products: State<List<Product>>,
    private val onProductClick: (Product) -> Unit,
    private val selectedProductIds: MutableState<Set<String>>,
    private val isLoading: State<Boolean>,
    private val isRetrying: State<Boolean>,
    private val hasMore: State<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.apply {
            // Reading the list once means the row count, the keys and the row contents all come
            // from the same list.
            val list = products.value
            // Lazy list keys must be unique, so two products with the same itemId break the list.
            items(
                count = list.size,
                key = { index -> list[index].itemId }
            ) { index ->
                ProductItemContent(list, onProductClick, selectedProductIds, index)
            }

            // Either flag alone adds the loading row below the products.
            if (isLoading.value || isRetrying.value) {
                item { LoadingIndicator() }
            }

            // For example, an empty list with no more pages shows neither the products nor this
            // end row.
            if (!hasMore.value && products.value.isNotEmpty() && !isLoading.value) {
                item { EndOfListIndicator() }
            }
        }
    }
}
