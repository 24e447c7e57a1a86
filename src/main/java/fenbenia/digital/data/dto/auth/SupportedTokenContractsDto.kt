package fenbenia.digital.data.dto.auth

import com.walletconnect.u06

/**
 * Both lists are nullable despite the empty defaults, so callers must handle null.
 */
data class SupportedTokenContractsDto(
    @u06("supported") val supported: List<ContractDto>? = emptyList(),
    @u06("other") val other: List<ContractDto>? = emptyList()
)
