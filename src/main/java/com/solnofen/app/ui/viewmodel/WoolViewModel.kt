/*
 * Holds a paged, searchable wool product list and a multi-selection for batch favoriting, all
 * shown to the UI as read-only StateFlows. Every load goes through loadProducts, which fetches one
 * page from the repository, replaces or extends the list, updates the count and paging flags, and
 * on failure schedules further attempts a second apart. search resets paging and the loading flag
 * before loading page one. Each load compares its query with the current one, so results for an
 * older query are dropped. loadNextPage requests the page after the last one loaded.
 */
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

@HiltViewModel
class WoolViewModel @Inject constructor(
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

    /**
     * Only a successful load advances this, so a failed next page is retried at the same number.
     */
    private val currentPage = MutableStateFlow(1)
    /**
     * Internal paging guard; _hasMore copies it after each success for the UI.
     */
    private val hasMorePages = MutableStateFlow(true)

    // 多选状态管理
    private val _selectedProductIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedProductIds: StateFlow<Set<String>> = _selectedProductIds.asStateFlow()

    init {
        viewModelScope.launch {
            // Loads whatever query is current after the wait, which is empty unless search ran
            // first.
            delay(500)
            initializeData()
        }
    }

    private val _isRetrying = MutableStateFlow(false)
    val isRetrying: StateFlow<Boolean> = _isRetrying.asStateFlow()
    /**
     * Shared by every load and reset only by a success, so failures count across pages and queries
     * alike.
     */
    private val retryCount = MutableStateFlow(0)
    private val maxRetries = 3

    fun initializeData() {
        // The current query, so that the retry button reloads the search shown.
        loadProducts(_searchQuery.value)
    }

    fun loadProducts(
        query: String = "",
        page: Int = 1
    ) {
        // Page 1 is refused only while a load is running, which search first sets aside, or when
        // a search has replaced its query; later pages are also refused once the last page is known.
        if (_isLoading.value || query != _searchQuery.value || (!hasMorePages.value && page > 1)) {
            return
        }

        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            try {
                val result = repository.searchWoolProducts(query, page)
                // A search made while this load ran has replaced it, so its result is dropped.
                if (query != _searchQuery.value) return@launch

                if (result.isSuccess) {
                    val response = result.getOrNull()
                    // A null response or data yields an empty list, which on page 1 clears what
                    // was shown.
                    val newProducts = response?.data?.products ?: emptyList()

                    if (page == 1) {
                        _products.value = newProducts
                    } else {
                        // 追加新加载的数据到现有列表
                        _products.value = _products.value + newProducts
                    }
                    _productCount.value = response?.data?.pagination?.totalItems ?: 0

                    // For example, page 2 of 3 leaves more pages and page 3 of 3 ends them;
                    // missing pagination counts as one page, so no more are loaded.
                    hasMorePages.value = page < (response?.data?.pagination?.totalPages ?: 1)
                    _hasMore.value = hasMorePages.value
                    currentPage.value = page
                    retryCount.value = 0
                    _isRetrying.value = false
                } else {
                    // The message stays visible while a retry waits and is cleared when that
                    // attempt starts.
                    _error.value = result.exceptionOrNull()?.message ?: "加载失败"

                    // Failures seen with counts 0, 1 and 2 each schedule a retry, so there are at
                    // most four attempts in a row; the fourth failure sets retrying off.
                    if (retryCount.value < maxRetries) {
                        _isRetrying.value = true
                        retryCount.value++
                        // Launched apart: this load has ended when the retry passes the guard.
                        viewModelScope.launch { delay(1000); loadProducts(query, page) }
                    } else {
                        _isRetrying.value = false
                    }
                }
            } catch (e: Exception) {
                // A thrown exception is handled the same way as a failed result.
                _error.value = e.message ?: "加载失败"

                if (retryCount.value < maxRetries) {
                    _isRetrying.value = true
                    retryCount.value++
                    viewModelScope.launch { delay(1000); loadProducts(query, page) }
                } else {
                    _isRetrying.value = false
                }
            } finally {
                // A replaced load leaves the flag to the search's own load.
                if (query == _searchQuery.value) _isLoading.value = false
            }
        }
    }

    fun search(query: String) {
        _searchQuery.value = query
        currentPage.value = 1
        hasMorePages.value = true
        _hasMore.value = true
        // A load still running is for an earlier query; it drops its result when it ends.
        _isLoading.value = false
        loadProducts(query, 1)
    }

    fun loadNextPage() {
        // loadProducts checks the same flags again, so this is a quick early exit.
        if (hasMorePages.value && !_isLoading.value) {
            loadProducts(_searchQuery.value, currentPage.value + 1)
        }
    }

    /**
     * 切换商品选中状态
     * @param itemId 商品ID
     * @param isSelected 是否选中
     */
    fun toggleProductSelection(itemId: String, isSelected: Boolean) {
        // A new set replaces the value; adding an ID already present or removing an absent one
        // gives an equal set, which the flow does not emit again.
        val currentSelected = _selectedProductIds.value.toMutableSet()
        if (isSelected) {
            currentSelected.add(itemId)
        } else {
            currentSelected.remove(itemId)
        }
        _selectedProductIds.value = currentSelected
    }

    /**
     * 批量收藏选中的商品
     */
    fun batchFavorite() {
        viewModelScope.launch {
            // A snapshot, so selections made during the call are cleared without being favorited.
            val selectedIds = _selectedProductIds.value.toList()
            if (selectedIds.isEmpty()) return@launch

            // The result is not inspected; if this throws, the selection is kept.
            repository.batchFavorite(selectedIds)
            // 清空选中状态
            _selectedProductIds.value = emptySet()
        }
    }

    fun clearError() {
        // A retry that is already scheduled still runs and may set the error again.
        _error.value = null
    }
}
