/*
 * Gson payload pairing an account address with its new contract state, read from the state key.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class ContractStateChangedDto(
    @SerializedName("address")
    val address: String,
    @SerializedName("state")
    val contractState: ContractState
)
