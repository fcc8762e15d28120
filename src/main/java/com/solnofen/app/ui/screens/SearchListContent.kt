/*
 * Adds the items of the search page's lazy list as an extension on LazyListScope, choosing one of
 * three layouts. Before any search it lists the search history, when there is any, and the hot
 * keywords, each of which can be tapped to run a search. After a search it shows a single spinner
 * while loading. Otherwise it shows a result header, a compare button when products are selected,
 * and one product row per result. Tapping a history entry or a hot keyword goes through the same
 * searchKeyword lambda.
 */
package com.solnofen.app.ui.screens

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.viewmodel.SearchViewModel

/**
 * The list below the search bar: history and hot keywords before a search, then the results.
 */
internal fun LazyListScope.SearchListContent(
    hasSearched: Boolean,
    loading: Boolean,
    surfaceColor: Color,
    searchHistory: List<String>,
    primaryColor: Color,
    viewModel: SearchViewModel,
    context: Context,
    hotKeywords: List<Pair<String, ImageVector>>,
    selectedProducts: List<String>,
    onNavigateToCompare: (List<String>) -> Unit,
    products: List<Product>,
    productCount: Int,
    onProductClick: (Product) -> Unit
) {
    // Sets the query before calling doSearch, so the tapped keyword is the query in place when the
    // search starts.
    val searchKeyword = { keyword: String ->
        viewModel.setSearchQuery(keyword)
        viewModel.doSearch()
    }
    // hasSearched is checked before loading, so history and hot keywords still show whenever
    // hasSearched is false, whatever loading says.
    if (!hasSearched) {
        // With an empty history neither the header nor the clear button is added, and the hot
        // keyword section comes first.
        if (searchHistory.isNotEmpty()) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("搜索历史", fontWeight = FontWeight.Bold)
                    TextButton(onClick = { viewModel.clearSearchHistory(context) }) { Text("清空历史") }
                }
            }
            items(searchHistory.size) { index ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { searchKeyword(searchHistory[index]) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Icon(Icons.Outlined.History, contentDescription = null)
                    Text(searchHistory[index])
                }
            }
        }
        item {
            Text("热门搜索", fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
        }
        // Each pair gives the text to show and search for, and the icon drawn in primaryColor.
        items(hotKeywords.size) { index ->
            val (keyword, icon) = hotKeywords[index]
            Surface(
                color = surfaceColor,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { searchKeyword(keyword) }
            ) {
                Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(icon, contentDescription = null, tint = primaryColor)
                    Text(keyword)
                }
            }
        }
    } else if (loading) {
        item { LoadingIndicator() }
    } else {
        // Fresh states carry this composition's values to the state-reading pieces.
        val productsState = mutableStateOf(products)
        // The count shown comes from productCount, not from products.size.
        item { ResultHeaderLambda(primaryColor, mutableIntStateOf(productCount))(this) }
        if (selectedProducts.isNotEmpty()) {
            item {
                // The button passes the whole selection. For example, two selected IDs show 对比已选 2
                // 个商品, and both go to onNavigateToCompare.
                Button(
                    onClick = { onNavigateToCompare(selectedProducts) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
                ) {
                    Text("对比已选 ${selectedProducts.size} 个商品", color = MaterialTheme.colorScheme.onPrimary)
                }
            }
        }
        // itemId values serve as item keys, so they must be unique within products, because
        // LazyColumn rejects duplicate keys.
        items(products.size, key = { products[it].itemId }) { index ->
            ProductItemLambda(onProductClick, productsState, mutableStateOf(selectedProducts), viewModel)(this, index)
        }
    }
}
