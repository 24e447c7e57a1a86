/*
 * Gson-mapped coin list entry; every field is nullable, including the platforms map of string keys
 * to string values.
 */
package fenbenia.digital.data.dto.wallet

import com.google.gson.annotations.SerializedName

class CoingeckoDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("symbol")
    val symbol: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("platforms")
    val platforms: Map<String, String>?
)
