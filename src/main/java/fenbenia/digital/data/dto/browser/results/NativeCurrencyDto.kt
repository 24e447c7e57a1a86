/*
 * Describes a currency by name, symbol and decimal count; each field is optional and defaults to
 * null.
 */
package fenbenia.digital.data.dto.browser.results

import com.google.gson.annotations.SerializedName

class NativeCurrencyDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("symbol") val symbol: String? = null,
    @SerializedName("decimals") val decimals: Int? = null
)
