package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.AddressValidator
import com.walletconnect.JsonName
import fenbenia.digital.data.dto.browser.results.venom.FullContractState

class RunLocalDto(
    @JsonName("address") val address: String,
    @JsonName("cachedState") val cachedState: FullContractState?,
    @JsonName("responsible") val responsible: Boolean?,
    @JsonName("functionCall") val functionCall: FunctionCall,
) {
    /**
     * Needs a valid contract address and non-empty abi and method; cachedState and responsible go
     * unchecked.
     */
    fun isValid() = AddressValidator.Contract.validate(address) && functionCall.isValid()
}
