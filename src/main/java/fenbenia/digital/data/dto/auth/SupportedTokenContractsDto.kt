/*
 * Carries the two Gson-mapped contract lists, supported and other; either list may be null.
 */
package fenbenia.digital.data.dto.auth

import com.google.gson.annotations.SerializedName

data class SupportedTokenContractsDto(
    @SerializedName("supported") val supported: List<ContractDto>? = emptyList(),
    @SerializedName("other") val other: List<ContractDto>? = emptyList()
)
