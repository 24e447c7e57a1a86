/*
 * Holds nested lists of decimals that Gson reads from the JSON key prices.
 */
package fenbenia.digital.data.dto.wallet

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class TokenPriceHistoryDto(
    @SerializedName("prices")
    val prices: List<List<BigDecimal>>
)
