/*
 * Fetches a comparison for a list of product ids and exposes the returned products, a loading flag
 * and an error message as StateFlows. removeProduct trims the shown list locally without another
 * request. The companion's lowestPriceIndex lets the screen mark the cheapest entry.
 */
package com.solnofen.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnofen.app.data.api.CompareRequest
import com.solnofen.app.data.api.Product
import com.solnofen.app.data.api.SolnoFenApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProductCompareViewModel @Inject constructor(
    private val api: SolnoFenApi
) : ViewModel() {

    private val _products = MutableStateFlow<List<Product>>(emptyList())
    val products: StateFlow<List<Product>> = _products.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val gson = Gson()

    fun compareProducts(ids: List<String>) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            try {
                val response = api.compareProducts(CompareRequest(ids))
                val body = response.body()
                // Success needs an HTTP 2xx, a non-null body and meta.success. Otherwise the error
                // uses the server's message, or a fixed one carrying the HTTP code, such as 500.
                if (response.isSuccessful && body != null && body.meta.success) {
                    // data arrives untyped, so it is read back as the product list it holds.
                    val type = object : TypeToken<List<Product>>() {}.type
                    // data is turned into a Gson tree and read back as List<Product>; a null
                    // result becomes an empty list.
                    _products.value = gson.fromJson(gson.toJsonTree(body.data), type) ?: emptyList()
                } else {
                    _error.value = body?.meta?.message ?: "比价失败(${response.code()})"
                }
            } catch (e: Exception) {
                _error.value = "加载失败: ${e.message}"
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun removeProduct(itemId: String) {
        _products.value = _products.value.filter { it.itemId != itemId }
    }

    /**
     * Example for lowestPriceIndex: prices "abc", null, "12.50", "9.90", "100" keep indices 2, 3
     * and 4 with 12.5, 9.9 and 100, so the result is 3. On a tie, minByOrNull keeps the earlier
     * index.
     */
    companion object {
        /**
         * Index of the lowest 到手价, or -1 when no price parses.
         */
        fun lowestPriceIndex(products: List<Product>): Int =
            products.withIndex()
                .mapNotNull { (i, p) -> p.finalPromotionPrice?.toDoubleOrNull()?.let { i to it } }
                .minByOrNull { it.second }?.first ?: -1
    }
}
