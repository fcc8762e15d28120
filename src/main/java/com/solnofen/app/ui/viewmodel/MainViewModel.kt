package com.solnofen.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnofen.app.data.api.Product
import com.solnofen.app.data.repository.SolnoFenRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for managing product list state and user interactions.
 * Implements retry logic, loading states, and search functionality.
 *
 * @property repository Data layer for fetching products
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val repository: SolnoFenRepository
) : ViewModel() {

    private val _products = MutableStateFlow<List<Product>>(emptyList())
    val products: StateFlow<List<Product>> = _products.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _productCount = MutableStateFlow(0)
    val productCount: StateFlow<Int> = _productCount.asStateFlow()

    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    private val _currentPage = MutableStateFlow(1)
    private val _hasMorePages = MutableStateFlow(true)

    init {
        // Delay the initial load
        viewModelScope.launch {
            delay(500)
            loadProducts()
        }
    }

    private val _isRetrying = MutableStateFlow(false)
    val isRetrying: StateFlow<Boolean> = _isRetrying.asStateFlow()

    private val _retryCount = MutableStateFlow(0)
    private val _maxRetries = 3

    fun loadProducts(query: String = "", page: Int = 1) {
        // Page 1 passes even after the last page, so a new search always starts. Later pages are
        // dropped once no more exist, and every call is dropped while a load is running; search
        // first sets the running load aside. A retry for a query that a search has replaced is
        // dropped too.
        if (_isLoading.value || query != _searchQuery.value || (!_hasMorePages.value && page > 1)) return

        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            try {
                val result = repository.searchProducts(query, page)
                // A search made while this load ran has replaced it, so its result is dropped.
                if (query != _searchQuery.value) return@launch
                result.fold(
                    onSuccess = { response ->
                        val newProducts = response?.data?.products ?: emptyList()

                        if (page == 1) {
                            _products.value = newProducts
                        } else {
                            // Pages are appended in order, and duplicate products are kept.
                            _products.value = _products.value + newProducts
                        }

                        _productCount.value = response?.data?.pagination?.totalItems ?: 0

                        val pagination = response?.data?.pagination
                        _hasMorePages.value = page < (pagination?.totalPages ?: 1)
                        _hasMore.value = _hasMorePages.value

                        _currentPage.value = page
                        _retryCount.value = 0
                        _isRetrying.value = false
                    },
                    onFailure = { exception ->
                        _error.value = exception.message ?: "加载失败"

                        if (_retryCount.value < _maxRetries) {
                            _isRetrying.value = true
                            // The count goes back to zero only on success, so the limit of three
                            // counts failures since the last successful load, across queries.
                            _retryCount.value++
                            // Launched apart: this load has ended when the retry passes the guard.
                            viewModelScope.launch { delay(1000); loadProducts(query, page) }
                        } else {
                            _isRetrying.value = false
                        }
                    }
                )
            } catch (e: Exception) {
                // This covers exceptions thrown by the call itself, which the Result failure
                // branch does not see.
                _error.value = e.message ?: "加载失败"

                if (_retryCount.value < _maxRetries) {
                    _isRetrying.value = true
                    _retryCount.value++
                    viewModelScope.launch { delay(1000); loadProducts(query, page) }
                } else {
                    _isRetrying.value = false
                }
            } finally {
                // Runs on success and failure, so the loading flag never stays set. A replaced
                // load leaves it to the search's own load.
                if (query == _searchQuery.value) _isLoading.value = false
            }
        }
    }

    fun loadNextPage() {
        if (!_isLoading.value && !_isRetrying.value) {
            // The page number moves forward only on success, so after a failure this asks for the
            // same next page again.
            loadProducts(_searchQuery.value, _currentPage.value + 1)
        }
    }

    fun search(query: String) {
        _searchQuery.value = query
        // These resets make the UI show more pages available until the new results say otherwise.
        _currentPage.value = 1
        _hasMorePages.value = true
        _hasMore.value = true
        // A load still running is for an earlier query; it drops its result when it ends.
        _isLoading.value = false
        loadProducts(query, 1)
    }

    fun clearError() {
        _error.value = null
    }

    fun batchFavorite(itemIds: List<String>) {
        viewModelScope.launch {
            // This shares the loading flag, so product loads called meanwhile are ignored.
            _isLoading.value = true
            _error.value = null

            try {
                val result = repository.batchFavorite(itemIds)
                if (result.isFailure) {
                    _error.value = result.exceptionOrNull()?.message ?: "收藏失败"
                }
            } catch (e: Exception) {
                _error.value = e.message ?: "收藏失败"
            } finally {
                _isLoading.value = false
            }
        }
    }
}
