/*
 * Carries the search text plus the selected category and subcategory, read from snake_case JSON
 * keys.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

/**
 * All three values are non-null strings with no defaults.
 */
data class Filters(
    @SerializedName("search_query")
    val searchQuery: String,
    @SerializedName("current_category")
    val currentCategory: String,
    @SerializedName("current_subcategory")
    val currentSubcategory: String
)
