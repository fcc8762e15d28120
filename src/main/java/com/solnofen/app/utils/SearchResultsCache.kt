/*
 * Stores the latest search results in SharedPreferences as a single JSON map keyed by itemId, so
 * that one product can later be looked up by its id. Each save replaces the whole previous set.
 */
package com.solnofen.app.utils

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnofen.app.data.api.Product

/**
 * 搜索结果缓存
 */
object SearchResultsCache {
    private const val PREFS_NAME = "search_results_cache"
    
    private val gson = Gson()
    
    /**
     * 保存搜索商品列表
     */
    fun saveSearchResults(context: Context, products: List<Product>) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // 将商品列表转换为Map存储，key为itemId，方便后续查找
        val productMap = products.associateBy { it.itemId }
        val json = gson.toJson(productMap)
        // apply() writes to disk asynchronously, but reads made afterwards through the same
        // preferences object already see the new value.
        prefs.edit().putString(KEY_SEARCH_RESULTS, json).apply()
    }
    
    /**
     * 获取指定itemId的商品信息
     */
    fun getSearchResult(context: Context, itemId: String): Product? {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val json = prefs.getString(KEY_SEARCH_RESULTS, null) ?: return null
        
        // The TypeToken gives Gson the full generic type. Without it, the values would come back
        // as generic maps rather than Product objects.
        val type = object : TypeToken<Map<String, Product>>() {}.type
        // The whole map is parsed again on every lookup.
        val productMap: Map<String, Product> = gson.fromJson(json, type)
        return productMap[itemId]
    }
    
    /**
     * 清除搜索结果缓存
     */
    fun clearSearchResults(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_SEARCH_RESULTS)
            .apply()
    }
    
    private const val KEY_SEARCH_RESULTS = "search_results"
}
