/*
 * Holds the state of a product search screen as StateFlows and fetches the first page of results
 * from SolnoFenApi. doSearch reads the current query and records it in a history of at most ten
 * entries kept in SharedPreferences. It then clears earlier results and selection, and parses each
 * returned item from loosely typed maps into Product objects inside viewModelScope. Parsed results
 * replace the product list and count and are also written to SearchResultsCache, while clearSearch
 * empties both the flows and that cache. The loading flag is shared across doSearch calls, so a
 * call made while one is running returns at once.
 */
package com.solnofen.app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.solnofen.app.data.api.ItemBasicInfo
import com.solnofen.app.data.api.ItemInfo
import com.solnofen.app.data.api.MorePromotion
import com.solnofen.app.data.api.PricePromotionInfo
import com.solnofen.app.data.api.Product
import com.solnofen.app.data.api.PromotionPath
import com.solnofen.app.data.api.PromotionTag
import com.solnofen.app.data.api.PublishInfo
import com.solnofen.app.data.api.ScopeInfo
import com.solnofen.app.data.api.SearchApiRequest
import com.solnofen.app.data.api.SolnoFenApi
import com.solnofen.app.utils.SearchResultsCache
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies the API client and the application context; this class uses that context for
 * SharedPreferences and the results cache.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val api: SolnoFenApi,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Only setSearchQuery and clearSearch write the query; doSearch reads it trimmed, so
     * surrounding spaces stay in the field but are not sent in the request.
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _products = MutableStateFlow<List<Product>>(emptyList())
    val products: StateFlow<List<Product>> = _products.asStateFlow()

    /**
     * doSearch and clearSearch always set this to the size of products, so it counts parsed items
     * rather than any total the server reports.
     */
    private val _productCount = MutableStateFlow(0)
    val productCount: StateFlow<Int> = _productCount.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * doSearch sets this to true and only clearSearch resets it, so an empty product list after a
     * search can be told apart from the initial state.
     */
    private val _hasSearched = MutableStateFlow(false)
    val hasSearched: StateFlow<Boolean> = _hasSearched.asStateFlow()

    /**
     * Holds item ids; every new search and clearSearch resets it, because the ids belong to the
     * list being replaced.
     */
    private val _selectedProducts = MutableStateFlow<List<String>>(emptyList())
    val selectedProducts: StateFlow<List<String>> = _selectedProducts.asStateFlow()

    // 搜索历史
    private val _searchHistory = MutableStateFlow<List<String>>(emptyList())
    val searchHistory: StateFlow<List<String>> = _searchHistory.asStateFlow()

    private val gson = Gson()

    /**
     * Fills searchHistory from SharedPreferences as soon as the view model is created, before any
     * search runs.
     */
    init {
        loadSearchHistory()
    }

    fun setSearchQuery(query: String) { _searchQuery.value = query }

    fun loadSearchHistory() {
        val sp = context.getSharedPreferences("search_prefs", Context.MODE_PRIVATE)
        // A missing key yields the empty set, and the elvis operator covers a null return from the
        // platform call.
        val set = sp.getStringSet("search_history", emptySet()) ?: emptySet()
        _searchHistory.value = set.toList()
    }

    /**
     * Moves the keyword to the front, drops any earlier copy and trims the list to ten. For
     * example, history [a, b, c] with keyword b gives [b, a, c], and an eleventh distinct keyword
     * pushes out the last entry. Blank keywords are ignored.
     */
    fun saveSearchHistory(keyword: String) {
        if (keyword.isBlank()) return
        val list = _searchHistory.value.toMutableList()
        list.remove(keyword)
        list.add(0, keyword)
        if (list.size > 10) list.removeLast()
        _searchHistory.value = list
        // The in-memory flow is updated before the asynchronous apply() write, so observers see
        // the new entry without waiting for disk.
        context.getSharedPreferences("search_prefs", Context.MODE_PRIVATE).edit()
            .putStringSet("search_history", list.toSet()).apply()
    }

    /**
     * Empties the flow and deletes the stored key through the context passed in, not the injected
     * one.
     */
    fun clearSearchHistory(context: Context) {
        _searchHistory.value = emptyList()
        context.getSharedPreferences("search_prefs", Context.MODE_PRIVATE).edit()
            .remove("search_history").apply()
    }

    fun doSearch() {
        // While a search is in flight, further calls do nothing rather than queueing a second
        // request.
        if (_loading.value) return
        val keyword = _searchQuery.value.trim()
        // A blank query is still sent to the API; only the history write is skipped for it.
        saveSearchHistory(keyword)
        _loading.value = true
        _hasSearched.value = true
        // Earlier results and selection are cleared synchronously, so the screen shows an empty
        // loading state until the response arrives.
        _selectedProducts.value = emptyList()
        _products.value = emptyList()
        _productCount.value = 0
        viewModelScope.launch {
            try {
                val response = api.searchApi(SearchApiRequest(q = keyword, pageNo = 1, pageSize = 5))
                val body = response.body()
                // On an HTTP error, a null body or meta.success false, products stay empty, the
                // count stays 0 and the cache keeps its previous contents.
                if (response.isSuccessful && body != null && body.meta.success) {
                    // The list is built locally and published once at the end, so observers never
                    // see it half filled.
                    val list = mutableListOf<Product>()
                    for (item in body.data.products) {
                        // Each item is parsed in its own try, so a malformed item is dropped while
                        // the others are kept.
                        try {
                            // Items that are not maps are skipped. Any of the four section maps
                            // may be missing, which leaves the fields read from it null.
                            val map = item as? Map<*, *> ?: continue
                            val basic = map["item_basic_info"] as? Map<*, *>
                            val price = map["price_promotion_info"] as? Map<*, *>
                            val publish = map["publish_info"] as? Map<*, *>
                            val scope = map["scope_info"] as? Map<*, *>
                            // The flat Product fields copy selected values out of the sections,
                            // and json1 holds the fuller nested ItemInfo built from the same maps.
                            // A missing item_id becomes an empty string here but stays null inside
                            // ItemInfo.
                            list.add(Product(
                                itemId = map["item_id"] as? String ?: "",
                                title = basic?.get("title") as? String,
                                shortTitle = basic?.get("short_title") as? String,
                                pictUrl = basic?.get("pict_url") as? String,
                                shopTitle = basic?.get("shop_title") as? String,
                                brandName = basic?.get("brand_name") as? String,
                                provcity = basic?.get("provcity") as? String,
                                annualVol = basic?.get("annual_vol") as? String,
                                finalPromotionPrice = price?.get("final_promotion_price") as? String,
                                reservePrice = price?.get("reserve_price") as? String,
                                zkFinalPrice = price?.get("zk_final_price") as? String,
                                clickUrl = publish?.get("click_url") as? String,
                                couponShareUrl = publish?.get("coupon_share_url") as? String,
                                levelOneCategoryName = basic?.get("level_one_category_name") as? String,
                                categoryName = basic?.get("category_name") as? String,
                                json1 = map.let {
                                    ItemInfo(
                                        itemBasicInfo = basic?.let {
                                            // Numeric fields are read through Number, so any
                                            // numeric type in the map works: a Double 12345.0 for
                                            // seller_id becomes 12345L. A value of any other type
                                            // yields null rather than failing.
                                            ItemBasicInfo(
                                                annualVol = it["annual_vol"] as? String,
                                                brandName = it["brand_name"] as? String,
                                                categoryId = (it["category_id"] as? Number)?.toLong(),
                                                categoryName = it["category_name"] as? String,
                                                levelOneCategoryId = (it["level_one_category_id"] as? Number)?.toLong(),
                                                levelOneCategoryName = it["level_one_category_name"] as? String,
                                                pictUrl = it["pict_url"] as? String,
                                                realPostFee = it["real_post_fee"] as? String,
                                                sellerId = (it["seller_id"] as? Number)?.toLong(),
                                                shopTitle = it["shop_title"] as? String,
                                                shortTitle = it["short_title"] as? String,
                                                smallImages = (it["small_images"] as? List<*>)?.filterIsInstance<String>(),
                                                subTitle = it["sub_title"] as? String,
                                                title = it["title"] as? String,
                                                userType = (it["user_type"] as? Number)?.toInt(),
                                                volume = (it["volume"] as? Number)?.toInt(),
                                                whiteImage = it["white_image"] as? String
                                            )
                                        },
                                        itemId = map["item_id"] as? String,
                                        pricePromotionInfo = price?.let {
                                            // Built only when price_promotion_info is a map; its
                                            // two price strings repeat those already copied into
                                            // Product.
                                            PricePromotionInfo(
                                                finalPromotionPathList = (it["final_promotion_path_list"] as? List<*>)?.mapNotNull {
                                                    val pm = it as? Map<*, *> ?: return@mapNotNull null
                                                    PromotionPath(
                                                        promotionDesc = pm["promotion_desc"] as? String,
                                                        promotionEndTime = pm["promotion_end_time"] as? String,
                                                        promotionFee = pm["promotion_fee"] as? String,
                                                        promotionId = pm["promotion_id"] as? String,
                                                        promotionStartTime = pm["promotion_start_time"] as? String,
                                                        promotionTitle = pm["promotion_title"] as? String
                                                    )
                                                },
                                                finalPromotionPrice = it["final_promotion_price"] as? String,
                                                morePromotionList = (it["more_promotion_list"] as? List<*>)?.mapNotNull {
                                                    val pm = it as? Map<*, *> ?: return@mapNotNull null
                                                    MorePromotion(
                                                        promotionDesc = pm["promotion_desc"] as? String,
                                                        promotionEndTime = pm["promotion_end_time"] as? String,
                                                        promotionId = pm["promotion_id"] as? String,
                                                        promotionStartTime = pm["promotion_start_time"] as? String,
                                                        promotionTitle = pm["promotion_title"] as? String,
                                                        promotionTotalCount = (pm["promotion_total_count"] as? Number)?.toInt()
                                                    )
                                                },
                                                promotionTagList = (it["promotion_tag_list"] as? List<*>)?.mapNotNull {
                                                    val pm = it as? Map<*, *> ?: return@mapNotNull null
                                                    PromotionTag(tagName = pm["tag_name"] as? String)
                                                },
                                                reservePrice = it["reserve_price"] as? String,
                                                zkFinalPrice = it["zk_final_price"] as? String
                                            )
                                        },
                                        publishInfo = publish?.let {
                                            PublishInfo(
                                                clickUrl = it["click_url"] as? String,
                                                couponShareUrl = it["coupon_share_url"] as? String,
                                                dailyPromotionSales = (it["daily_promotion_sales"] as? Number)?.toInt(),
                                                twoHourPromotionSales = (it["two_hour_promotion_sales"] as? Number)?.toInt()
                                            )
                                        },
                                        scopeInfo = scope?.let {
                                            ScopeInfo(superiorBrand = it["superior_brand"] as? String)
                                        }
                                    )
                                }
                            ))
                        } catch (e: Exception) {}
                    }
                    // The cache write happens only for an accepted response, just before the flows
                    // are updated.
                    SearchResultsCache.saveSearchResults(context, list)
                    _products.value = list
                    _productCount.value = list.size
                }
            } catch (e: Exception) { }
            finally { _loading.value = false }
        }
    }

    /**
     * Resets every search flow but leaves the search history, and also empties SearchResultsCache.
     */
    fun clearSearch() {
        _searchQuery.value = ""
        _products.value = emptyList()
        _productCount.value = 0
        _hasSearched.value = false
        _selectedProducts.value = emptyList()
        SearchResultsCache.clearSearchResults(context)
    }

    /**
     * Adds or removes one id on a copy and publishes the copy, so the StateFlow receives a new
     * value. Adding an id that is already present stores it twice, and remove drops only the first
     * copy.
     */
    fun toggleProductSelection(itemId: String, isSelected: Boolean) {
        val current = _selectedProducts.value.toMutableList()
        if (isSelected) current.add(itemId) else current.remove(itemId)
        _selectedProducts.value = current
    }

    fun batchFavorite(context: Context) {
    }
}
