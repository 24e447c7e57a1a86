package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * Wire key "state" differs from the property name contractState.
 */
class ContractStateChangedDto(
    @JsonName("address")
    val address: String,
    @JsonName("state")
    val contractState: ContractState
)
