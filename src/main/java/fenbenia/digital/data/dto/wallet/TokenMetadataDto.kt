/*
 * Holds token metadata that Gson maps from the JSON keys address, name, symbol, decimals and logo;
 * only the address is non-nullable, and logo defaults to null.
 */
package fenbenia.digital.data.dto.wallet

import com.google.gson.annotations.SerializedName

data class TokenMetadataDto(
    @SerializedName("address")
    val tokenAddress: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("symbol")
    val symbol: String?,
    @SerializedName("decimals")
    val decimals: String?,
    @SerializedName("logo")
    val logo: String? = null,
)
