/*
 * Presale deposit, from the key presale_deposit, kept as nullable text.
 */
package com.solnofen.app.data.api

import com.google.gson.annotations.SerializedName

data class PresaleInfo(
    @SerializedName("presale_deposit") val presaleDeposit: String? = null
)
