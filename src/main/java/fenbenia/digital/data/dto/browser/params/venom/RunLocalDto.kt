/*
 * Requests a local run of a contract method at an address, optionally against a cached state and
 * with a responsible flag.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.AddressValidator
import com.google.gson.annotations.SerializedName
import fenbenia.digital.data.dto.browser.results.venom.FullContractState

class RunLocalDto(
    @SerializedName("address") val address: String,
    @SerializedName("cachedState") val cachedState: FullContractState?,
    @SerializedName("responsible") val responsible: Boolean?,
    @SerializedName("functionCall") val functionCall: FunctionCall,
) {
    /**
     * Valid only when AddressValidator.Contract accepts the address and the nested FunctionCall
     * has non-empty abi and method; cachedState and responsible may be null.
     */
    fun isValid() = AddressValidator.Contract.validate(address) && functionCall.isValid()
}
