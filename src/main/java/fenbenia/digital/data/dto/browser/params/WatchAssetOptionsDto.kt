/*
 * Gson model for a token to watch (address, symbol, decimals, image and name), each nullable, so a
 * missing JSON key leaves that field null.
 */
package fenbenia.digital.data.dto.browser.params

import com.google.gson.annotations.SerializedName

class WatchAssetOptionsDto(
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("symbol")
    val symbol: String? = null,
    @SerializedName("decimals")
    val decimals: Int? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("name")
    val name: String? = null
)
