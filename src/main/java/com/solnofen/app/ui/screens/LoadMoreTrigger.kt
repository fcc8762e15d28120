package com.solnofen.app.ui.screens

import androidx.compose.runtime.State
import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.viewmodel.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreTrigger(
    private val viewModel: MainViewModel,
    private val products: State<List<Product>>,
    private val isLoading: State<Boolean>,
    private val isRetrying: State<Boolean>
) : FlowCollector<Int?> {
    override suspend fun emit(lastVisible: Int?) {
        // With no items laid out there is nothing to page from.
        val lastVisibleIndex = lastVisible ?: return
        // Request the next page once the last visible item is within three items of the end
        if (
            lastVisibleIndex >= products.value.size - 3 &&
            !isLoading.value &&
            !isRetrying.value
        ) {
            // With 20 products this fires from index 17 on. With three or fewer products any
            // visible index fires. The loading and retrying flags stop repeat requests while one
            // is in flight.
            viewModel.loadNextPage()
        }
    }
}
