package fenbenia.digital.data.dto.wallet

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Maps a price object that has a value under the usd key and an optional 24h change.
 */
class CoinValueDto(

    @SerializedName("usd")
    val usd: BigDecimal,

    @SerializedName("usd_24h_change")
    val priceChange24h: BigDecimal = BigDecimal.ZERO,
)
