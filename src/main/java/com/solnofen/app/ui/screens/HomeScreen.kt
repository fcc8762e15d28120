/*
 * Builds the home product list: a search bar, an error card when a load has failed, a
 * batch-compare card while products are ticked, and a lazily built product list. Products,
 * loading, retry, paging and error values come from MainViewModel flows collected as State
 * objects. These are handed unread to helper builders, so each builder reads .value where it
 * draws. The typed query, the search mode and the ticked IDs live only in this composition through
 * remember, so they reset when the screen leaves composition. A snapshotFlow over the list
 * position feeds a collector that is given the same State objects.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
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
import com.solnofen.app.ui.viewmodel.MainViewModel

/**
 * 首页：分页浏览商品、搜索、勾选后批量比价
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    onProductClick: (Product) -> Unit,
    onNavigateToCompare: (List<String>) -> Unit,
    viewModel: MainViewModel = hiltViewModel()
) {
    // Kept as State rather than delegated with by, so the helpers below receive the holder and
    // read the current value themselves.
    val products = viewModel.products.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val isRetrying = viewModel.isRetrying.collectAsState()
    val hasMore = viewModel.hasMore.collectAsState()
    val error = viewModel.error.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    // The text being edited. It is separate from viewModel.searchQuery, which is what the retry
    // action receives.
    val query = remember { mutableStateOf("") }
    val isSearchActive = remember { mutableStateOf(false) }
    // Ticked product IDs, held as an immutable Set, so each change replaces value and triggers
    // recomposition.
    val selectedProductIds = remember { mutableStateOf(setOf<String>()) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the remembered listState, so the effect starts once and keeps collecting while the
    // screen stays composed. snapshotFlow emits again only when the index it reads changes.
    LaunchedEffect(listState) {
        snapshotFlow(LastVisibleIndex(listState)).collect(LoadMoreTrigger(viewModel, products, isLoading, isRetrying))
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { SearchTitle(isSearchActive.value)() },
                navigationIcon = { SearchAnimatedContent(isSearchActive.value, viewModel, query, isSearchActive)() },
                actions = { SearchTopBarActions(isLoading, isRetrying)(this) }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 12.dp)) {
                TextField(
                    value = query.value,
                    onValueChange = SearchTextChangeHandler(query),
                    placeholder = SearchPlaceholder,
                    singleLine = true,
                    trailingIcon = { Row { ClearQueryVisibility(this, query, viewModel)() } },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = SearchKeyboardAction(viewModel, query, isSearchActive)),
                    modifier = Modifier.weight(1f)
                )
                // The icon button and the keyboard search action are built from the same view
                // model, query and search-mode state.
                IconButton(onClick = SearchSubmitAction(viewModel, query, isSearchActive)) {
                    Icon(Icons.Default.Search, contentDescription = "搜索")
                }
            }
            // Drawn only while error holds a message. Retry is given searchQuery from the view
            // model, not the text still being typed.
            error.value?.let { LoadErrorCard(it, RetryLoadAction(viewModel, searchQuery), ClearErrorAction(viewModel)) }
            // The compare card appears with the first ticked product and goes away when the set is
            // empty again.
            if (selectedProductIds.value.isNotEmpty()) {
                BatchCompareCard(selectedProductIds, onNavigateToCompare, viewModel, scope, snackbarHostState)
            }
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
                content = ProductListContent(products, onProductClick, selectedProductIds, isLoading, isRetrying, hasMore)
            )
        }
    }
}
