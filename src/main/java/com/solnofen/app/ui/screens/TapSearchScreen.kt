/*
 * Builds the product search screen: a search text field in the Scaffold top bar and a LazyColumn
 * body filled by SearchListContent. State lives in SearchViewModel as flows that the screen
 * collects, so each emission recomposes it. Text edits, the clear button and the keyboard search
 * key all route back into the view model through small helper callbacks. Product taps and compare
 * requests leave the screen through onProductClick and onNavigateToCompare.
 */
package com.solnofen.app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Checkroom
import androidx.compose.material.icons.outlined.Computer
import androidx.compose.material.icons.outlined.Face
import androidx.compose.material.icons.outlined.Fastfood
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.viewmodel.SearchViewModel

/**
 * TapSearchScreen - 淘宝客搜索页
 * 
 * 核心功能：
 * - 商品搜索
 * - 搜索历史
 * - 热门关键词
 */
@Composable
fun TapSearchScreen(
    onProductClick: (Product) -> Unit,
    onNavigateToCompare: (List<String>) -> Unit, // 跳转比价
    viewModel: SearchViewModel = hiltViewModel()
) {
    // Each collectAsState subscribes to a view model flow while this composable is in composition,
    // and reading these delegated values makes the screen recompose when they change.
    val searchQuery by viewModel.searchQuery.collectAsState()
    val products by viewModel.products.collectAsState()
    val productCount by viewModel.productCount.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val hasSearched by viewModel.hasSearched.collectAsState()
    val selectedProducts by viewModel.selectedProducts.collectAsState()
    val searchHistory by viewModel.searchHistory.collectAsState()
    // Built anew on every recomposition; each entry pairs a keyword label with its icon, and the
    // list is only passed on to SearchListContent.
    val hotKeywords = listOf(
        "手机" to Icons.Outlined.PhoneAndroid,
        "电脑" to Icons.Outlined.Computer,
        "衣服" to Icons.Outlined.Checkroom,
        "零食" to Icons.Outlined.Fastfood,
        "化妆品" to Icons.Outlined.Face,
        "家电" to Icons.Outlined.Home
    )
    
    // The focus manager is passed to SearchSubmitAction, and the context to SearchListContent.
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    
    // Theme colors are read once here and reused by both the top bar and the list, so the two stay
    // consistent.
    val primaryColor = MaterialTheme.colorScheme.primary
    val surfaceColor = MaterialTheme.colorScheme.surface
    val backgroundColor = MaterialTheme.colorScheme.background
    
    // 主内容与顶部搜索栏集成
    Scaffold(
        topBar = {
            // 搜索栏 - 集成式设计
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = primaryColor,
                tonalElevation = 0.dp,
                shadowElevation = 8.dp
            ) {
                // The field is controlled: its shown value is always the collected searchQuery,
                // and edits go to the view model rather than local state; the IME shows a search
                // key whose action is SearchSubmitAction.
                TextField(
                    value = searchQuery,
                    onValueChange = SearchQueryChange(viewModel),
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    trailingIcon = {
                        // 有输入时才显示清空按钮
                        AnimatedVisibility(visible = searchQuery.isNotEmpty()) {
                            // Visible only while the query is non-empty, so the clear button
                            // animates in and out as the user types.
                            ClearSearchIcon(viewModel)
                        }
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = SearchSubmitAction(viewModel, focusManager)),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = surfaceColor,
                        unfocusedContainerColor = surfaceColor,
                        cursorColor = primaryColor
                    )
                )
            }
        },
        content = { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentPadding = PaddingValues(vertical = 16.dp)
            ) {
                // Collected state, colors and callbacks are passed positionally, so their order
                // must match that function's parameters; the Scaffold paddingValues on the
                // LazyColumn keep these items clear of the top bar.
                SearchListContent(hasSearched, loading, surfaceColor, searchHistory, primaryColor, viewModel, context, hotKeywords, selectedProducts, onNavigateToCompare, products, productCount, onProductClick)
            }
        },
        containerColor = backgroundColor
    )
}
