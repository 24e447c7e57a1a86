/*
 * Gson reads a contract's fields as a nullable map and its state as FullContractState.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomGetContractFieldsResponseDto(
    @field:SerializedName("fields") val fields: Map<String, Any>?,
    @field:SerializedName("state") val state: FullContractState,
)
