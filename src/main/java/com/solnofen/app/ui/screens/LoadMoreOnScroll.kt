package com.solnofen.app.ui.screens

import androidx.compose.runtime.State
import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.viewmodel.WoolViewModel
import kotlinx.coroutines.flow.FlowCollector

// Requests the next page once the last visible item is within three items of the end of the list.
internal class LoadMoreOnScroll(
    private val viewModel: WoolViewModel,
    private val products: State<List<Product>>,
    private val isLoading: State<Boolean>,
    private val isRetrying: State<Boolean>,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // With 20 products, index 17 or later loads more. With fewer than three products, any
        // visible index qualifies. A load or retry in progress skips it.
        if (value != null && value >= products.value.size - 3 && !isLoading.value && !isRetrying.value) {
            viewModel.loadNextPage()
        }
    }
}
