/*
 * Pairs an ABI string with a data string, both read by Gson from JSON.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomUnpackInitDataDto(
    @SerializedName("abi")
    val abi: String,
    @SerializedName("data")
    val data: String,
)
