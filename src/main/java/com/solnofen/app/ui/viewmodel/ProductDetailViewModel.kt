/*
 * Holds the state of a product detail screen, filling it from a cached search result or from a
 * detail request, and then fetching price history by the product's title. The screen reads only
 * the public StateFlows; loadProduct is the entry point. Both load paths publish the product and
 * then call loadPriceHistory. Failed detail and history requests are retried after one second,
 * each kind with its own counter checked against maxRetries. currentItemId and the shown product's
 * title decide whether a late response still belongs to the product on screen.
 */
package com.solnofen.app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnofen.app.data.api.PriceHistoryItem
import com.solnofen.app.data.api.PriceHistoryRequest
import com.solnofen.app.data.api.ProductDetailItem
import com.solnofen.app.data.api.ProductDetailRequest
import com.solnofen.app.data.api.SolnoFenApi
import com.solnofen.app.ui.components.PriceType
import com.solnofen.app.utils.SearchResultsCache
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    private val api: SolnoFenApi,
    @ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * Stays null until one of the load paths has mapped or received a product; loadProduct sets it
     * back to null whenever the item id changes.
     */
    private val _product = MutableStateFlow<ProductDetailItem?>(null)
    val product = _product.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    private val _isFavorited = MutableStateFlow(false)
    val isFavorited = _isFavorited.asStateFlow()

    // 价格历史数据
    private val _priceHistory = MutableStateFlow<List<PriceHistoryItem>>(emptyList())
    val priceHistory = _priceHistory.asStateFlow()

    // 价格历史加载状态
    private val _priceHistoryLoading = MutableStateFlow(false)
    val priceHistoryLoading = _priceHistoryLoading.asStateFlow()

    // 价格历史错误
    private val _priceHistoryError = MutableStateFlow<String?>(null)
    val priceHistoryError = _priceHistoryError.asStateFlow()

    // 选中的价格类型
    private val _selectedPriceType = MutableStateFlow(PriceType.FINAL_PROMOTION_PRICE)
    val selectedPriceType = _selectedPriceType.asStateFlow()
    
    // 重试状态
    private val _isRetrying = MutableStateFlow(false)
    val isRetrying = _isRetrying.asStateFlow()
    
    /**
     * Counts detail retries for the current item. It is reset only by a successful detail load or
     * by switching to a different item id, so calling loadProduct again for the same id starts
     * from the count already used.
     */
    private val retryCount = MutableStateFlow(0)
    /**
     * Shared by the detail and price-history retry chains. With 3, one item gets at most four
     * detail requests: the counter goes 0, 1, 2, 3, and at 3 the check 3 < 3 fails, so no further
     * retry is scheduled.
     */
    private val maxRetries = 3
    
    // 价格历史重试计数器
    private val priceHistoryRetryCount = MutableStateFlow(0)
    
    // 当前加载的商品ID
    private var currentItemId: String? = null
    
    /**
     * Only stores the choice for the UI; it starts no request and leaves the loaded history as it
     * is.
     */
    fun setSelectedPriceType(priceType: PriceType) {
        _selectedPriceType.value = priceType
    }

    /**
     * A repeat call with the same id keeps the product already shown and both retry counters. Only
     * when from is "search" and the cache holds an entry whose json1 is non-null is the network
     * detail request skipped. Price history is still fetched over the network in both cases.
     */
    fun loadProduct(itemId: String, from: String? = null) {
        // 切换到新商品时重置状态
        if (currentItemId != itemId) {
            currentItemId = itemId
            // 清空之前的数据
            _product.value = null
            _priceHistory.value = emptyList()
            _priceHistoryError.value = null
            retryCount.value = 0
            priceHistoryRetryCount.value = 0
        }
        
        // Try to load from local data if coming from search page
        if (from == "search") {
            val cachedProduct = SearchResultsCache.getSearchResult(context, itemId)
            if (cachedProduct != null && cachedProduct.json1 != null) {
                loadFromLocalData(cachedProduct)
                return
            }
        }
        // Default to API loading
        loadFromApi(itemId)
    }
    
    /**
     * Builds the detail from the cached search entry. A top-level field on the cached product
     * wins, and json1 only fills fields that are null there. provcity comes only from the cached
     * product. The gallery, postage, promotion and sales fields come only from json1. loadProduct
     * calls this only after checking that json1 is non-null.
     */
    private fun loadFromLocalData(cachedProduct: com.solnofen.app.data.api.Product) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            try {
                // Map data from json1
                val json1 = cachedProduct.json1!!
                
                val productDetail = ProductDetailItem(
                    itemId = cachedProduct.itemId,
                    title = cachedProduct.title ?: json1.itemBasicInfo?.title,
                    shortTitle = cachedProduct.shortTitle ?: json1.itemBasicInfo?.shortTitle,
                    pictUrl = cachedProduct.pictUrl ?: json1.itemBasicInfo?.pictUrl,
                    whiteImage = cachedProduct.whiteImage ?: json1.itemBasicInfo?.whiteImage,
                    shopTitle = cachedProduct.shopTitle ?: json1.itemBasicInfo?.shopTitle,
                    brandName = cachedProduct.brandName ?: json1.itemBasicInfo?.brandName,
                    finalPromotionPrice = cachedProduct.finalPromotionPrice ?: json1.pricePromotionInfo?.finalPromotionPrice,
                    reservePrice = cachedProduct.reservePrice ?: json1.pricePromotionInfo?.reservePrice,
                    zkFinalPrice = cachedProduct.zkFinalPrice ?: json1.pricePromotionInfo?.zkFinalPrice,
                    clickUrl = cachedProduct.clickUrl ?: json1.publishInfo?.clickUrl,
                    couponShareUrl = cachedProduct.couponShareUrl ?: json1.publishInfo?.couponShareUrl,
                    annualVol = cachedProduct.annualVol ?: json1.itemBasicInfo?.annualVol,
                    provcity = cachedProduct.provcity,
                    levelOneCategoryName = cachedProduct.levelOneCategoryName ?: json1.itemBasicInfo?.levelOneCategoryName,
                    categoryName = cachedProduct.categoryName ?: json1.itemBasicInfo?.categoryName,
                    // json1中的额外字段
                    smallImages = json1.itemBasicInfo?.smallImages,
                    subTitle = json1.itemBasicInfo?.subTitle,
                    realPostFee = json1.itemBasicInfo?.realPostFee,
                    volume = json1.itemBasicInfo?.volume,
                    promotionTagList = json1.pricePromotionInfo?.promotionTagList,
                    finalPromotionPathList = json1.pricePromotionInfo?.finalPromotionPathList,
                    morePromotionList = json1.pricePromotionInfo?.morePromotionList,
                    dailyPromotionSales = json1.publishInfo?.dailyPromotionSales,
                    twoHourPromotionSales = json1.publishInfo?.twoHourPromotionSales,
                    superiorBrand = json1.scopeInfo?.superiorBrand
                )
                
                _product.value = productDetail
                retryCount.value = 0
                _isRetrying.value = false
                
                // Load price history for the loaded product
                loadPriceHistory(productDetail.title)
            } catch (e: Exception) {
                // This message is short-lived in practice, because loadFromApi clears _error as
                // soon as its coroutine starts.
                _error.value = "加载本地数据失败: ${e.message}"
                // If local data loading fails, try loading from API
                loadFromApi(cachedProduct.itemId)
            } finally {
                _isLoading.value = false
            }
        }
    }
    
    private fun loadFromApi(itemId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            try {
                // 获取当前时间作为 updateTime
                val updateTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                val request = ProductDetailRequest(itemId, updateTime)
                // The item id goes both into the call's first argument and into the request body.
                val response = api.productDetail(itemId, request)
                // Another item loaded meanwhile has replaced this one, so its answer is dropped.
                if (itemId != currentItemId) return@launch

                if (response.isSuccessful) {
                    // A successful HTTP status with no product anywhere along body, data and
                    // product counts as a failure and enters the same retry path as an HTTP error.
                    response.body()?.data?.product?.let { productDetail ->
                        _product.value = productDetail
                        retryCount.value = 0
                        _isRetrying.value = false
                        
                        // Load price history for the loaded product
                        loadPriceHistory(productDetail.title)
                    } ?: run {
                        _error.value = "商品信息加载失败"
                        // Each retry is a new coroutine that waits out the delay. retryCount is
                        // the only thing bounding the chain across attempts.
                        if (retryCount.value < maxRetries) {
                            _isRetrying.value = true
                            retryCount.value++
                            viewModelScope.launch { delay(1000L); loadFromApi(itemId) } // 延迟1秒后重试
                        } else {
                            _isRetrying.value = false
                        }
                    }
                } else {
                    // The text after the prefix is the HTTP status message from the Retrofit
                    // response, and it can be empty.
                    _error.value = "网络请求失败: ${response.message()}"
                    if (retryCount.value < maxRetries) {
                        _isRetrying.value = true
                        retryCount.value++
                        viewModelScope.launch { delay(1000L); loadFromApi(itemId) } // 延迟1秒后重试
                    } else {
                        _isRetrying.value = false
                    }
                }
            } catch (e: Exception) {
                if (itemId != currentItemId) return@launch
                _error.value = "加载失败: ${e.message}"
                if (retryCount.value < maxRetries) {
                    _isRetrying.value = true
                    retryCount.value++
                    viewModelScope.launch { delay(1000L); loadFromApi(itemId) } // 延迟1秒后重试
                } else {
                    _isRetrying.value = false
                }
            } finally {
                // This runs before any retry starts. The retried attempt sets isLoading back to true
                // when it starts.
                _isLoading.value = false
            }
        }
    }
    
    /**
     * Only the detail error is cleared; priceHistoryError keeps its value.
     */
    fun clearError() {
        _error.value = null
    }
    
    /**
     * History is looked up by title, not by item id. A null or empty title ends the call at once:
     * no request is sent, and _priceHistoryLoading is left unchanged.
     */
    private fun loadPriceHistory(productTitle: String?) {
        if (productTitle.isNullOrEmpty()) {
            _priceHistoryError.value = "商品标题为空，无法获取价格历史"
            return
        }

        viewModelScope.launch {
            // Reset state
            _priceHistoryLoading.value = true
            _priceHistoryError.value = null
            // Clearing the list before the request means that, during loading or after a failure,
            // the screen never shows the history of an earlier attempt or an earlier product.
            _priceHistory.value = emptyList()

            try {
                // Built with its default arguments only, so every history request differs only in
                // the title.
                val request = PriceHistoryRequest()
                val response = api.priceHistory(productTitle, request)
                // Another product loaded meanwhile has replaced this one, so its answer is dropped.
                if (productTitle != _product.value?.title) return@launch

                if (response.isSuccessful) {
                    val historyItems = response.body()?.data?.priceHistory ?: emptyList()
                    
                    // An empty or missing list is treated as a valid "no history" result. No error
                    // is set, and the retry counter is still reset.
                    if (historyItems.isNotEmpty()) {
                        _priceHistory.value = historyItems
                    } else {
                        // 不设置错误信息，只显示空数据状态
                        _priceHistory.value = emptyList()
                    }
                    priceHistoryRetryCount.value = 0
                } else {
                    _priceHistoryError.value = "价格历史加载失败"
                    // These retries never touch _isRetrying, which reflects only the detail chain.
                    // The counter is reset on a successful response or when the item id changes.
                    if (priceHistoryRetryCount.value < maxRetries) {
                        priceHistoryRetryCount.value++
                        viewModelScope.launch { delay(1000L); loadPriceHistory(productTitle) }
                    }
                }
            } catch (e: Exception) {
                // The title check is done again here, so a failed request that has gone stale can
                // neither write an error nor schedule a retry.
                if (productTitle != _product.value?.title) return@launch
                _priceHistoryError.value = "加载失败: ${e.message}"
                if (priceHistoryRetryCount.value < maxRetries) {
                    priceHistoryRetryCount.value++
                    viewModelScope.launch { delay(1000L); loadPriceHistory(productTitle) }
                }
            } finally {
                // Runs before any delayed retry starts, and the retried call sets the flag back to
                // true.
                _priceHistoryLoading.value = false
            }
        }
    }
    
    /**
     * Does nothing silently when no product is loaded or its title is null or empty. It does not
     * reset priceHistoryRetryCount, so once the retries are used up, a reload gets a single
     * attempt and no further retries.
     */
    fun reloadPriceHistory() {
        _product.value?.title?.let { productTitle ->
            if (productTitle.isNotEmpty()) {
                loadPriceHistory(productTitle)
            }
        }
    }
}
