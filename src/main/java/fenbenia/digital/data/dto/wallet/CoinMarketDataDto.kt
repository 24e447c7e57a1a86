/*
 * Holds Gson-mapped market figures for a coin: current prices in a string-keyed map and a 24h
 * percentage change.
 */
package fenbenia.digital.data.dto.wallet

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CoinMarketDataDto(

    @SerializedName("current_price")
    val currentPrice: Map<String, BigDecimal>,

    @SerializedName("price_change_percentage_24h")
    val priceChange24h: BigDecimal = BigDecimal.ZERO,
)
