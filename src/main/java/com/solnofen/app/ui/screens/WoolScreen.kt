/*
 * Builds the Wool product list: a header card with the product count, a search field and button,
 * an error card when a load has failed, a selection bar, and a lazily built list of ProductCard
 * rows. All list data, flags and the selected IDs come from WoolViewModel flows; only the typed
 * query is local. As on the home screen, a snapshotFlow over the list position is collected
 * together with the product and loading State holders. The list ends with a spinner while loading
 * or retrying.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.components.ProductCard
import com.solnofen.app.ui.viewmodel.WoolViewModel

/**
 * 羊毛页：带券商品列表，可搜索、收藏、对比
 */
@Composable
fun WoolScreen(
    onProductClick: (Product) -> Unit,
    onNavigateToCompare: (List<String>) -> Unit,
    viewModel: WoolViewModel = hiltViewModel()
) {
    val products = viewModel.products.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val isRetrying = viewModel.isRetrying.collectAsState()
    val error = viewModel.error.collectAsState()
    val productCount = viewModel.productCount.collectAsState()
    // Selection lives in the view model here, unlike the home screen's remembered set, so its
    // changes go through the view model.
    val selectedProductIds = viewModel.selectedProductIds.collectAsState()
    val query = remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Started once for the remembered listState. The collector reads the loading flags and the
    // product list through their State holders.
    LaunchedEffect(listState) {
        snapshotFlow(LastVisibleItemIndex(listState)).collect(LoadMoreOnScroll(viewModel, products, isLoading, isRetrying))
    }

    Column(modifier = Modifier.fillMaxSize()) {
        HeaderCard(productCount)
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 12.dp)) {
            OutlinedTextField(
                value = query.value,
                onValueChange = QueryChange(query),
                singleLine = true,
                trailingIcon = { ClearIconContent(query, viewModel) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = WoolSearchKeyboardAction(viewModel, query)),
                modifier = Modifier.weight(1f)
            )
            Button(onClick = SearchClick(viewModel, query), modifier = Modifier.padding(start = 8.dp)) {
                SearchButtonContent(isLoading, isRetrying)
            }
        }
        error.value?.let { LoadErrorCard(it, WoolScreenRetryAction(viewModel), WoolScreenClearErrorAction(viewModel)) }
        // The selection bar is shown only while at least one product ID is selected.
        if (selectedProductIds.value.isNotEmpty()) {
            Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
                with(WoolScreenSelectionBar(selectedProductIds, onNavigateToCompare, viewModel, scope)) { invoke() }
            }
        }
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            // Read once so the count, keys, content types and rows all come from the same snapshot
            // of the list.
            val list = products.value
            items(
                count = list.size,
                key = WoolScreenIndexedKey(WoolScreenItemKeySelector, list),
                contentType = WoolScreenIndexedContentType(WoolScreenNullContentType, list)
            ) { index ->
                val product = list[index]
                // isSelected tests membership in the current selection, and the toggle handler is
                // built per product from the view model.
                ProductCard(
                    product = product,
                    onProductClick = onProductClick,
                    onBuyClick = WoolScreenNoOpProductHandler,
                    isSelected = product.itemId in selectedProductIds.value,
                    onSelectionChanged = WoolScreenProductToggle(viewModel, product)
                )
            }
            // Appended after the rows, so the spinner sits at the end of the list while loading or
            // retrying.
            if (isLoading.value || isRetrying.value) {
                item { LoadingIndicator() }
            }
        }
    }
}
