/*
 * Groups commission and subsidy figures, each as an amount and a rate, mapped from snake_case JSON
 * keys.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

/**
 * Every field is an optional string that defaults to null and is kept as received, without numeric
 * parsing.
 */
data class IncomeInfo(
    @SerializedName("commission_amount")
    val commissionAmount: String? = null,
    @SerializedName("commission_rate")
    val commissionRate: String? = null,
    @SerializedName("subsidy_amount")
    val subsidyAmount: String? = null,
    @SerializedName("subsidy_rate")
    val subsidyRate: String? = null
)
