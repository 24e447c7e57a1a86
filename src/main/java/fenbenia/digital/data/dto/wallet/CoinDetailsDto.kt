/*
 * Gson-mapped coin details that combine identity strings with nested image and market data
 * objects; the JSON keys come from SerializedName, so properties can be renamed without breaking
 * parsing.
 */
package fenbenia.digital.data.dto.wallet

import com.google.gson.annotations.SerializedName

class CoinDetailsDto(

    @SerializedName("id")
    val id: String,

    @SerializedName("symbol")
    val symbol: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("image")
    val image: CoinImageDto,

    @SerializedName("market_data")
    val marketData: CoinMarketDataDto,
)
