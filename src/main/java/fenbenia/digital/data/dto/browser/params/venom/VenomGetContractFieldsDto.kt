/*
 * Holds the parameters for reading contract fields: an address, an ABI string, a cached
 * FullContractState that may be null, and a required allowPartial flag.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName
import fenbenia.digital.data.dto.browser.results.venom.FullContractState

class VenomGetContractFieldsDto(
    @SerializedName("address")
    val address: String,
    @SerializedName("abi")
    val abi: String,
    @SerializedName("cachedState")
    val cachedState: FullContractState?,
    @SerializedName("allowPartial")
    val allowPartial: Boolean,
)
