package com.walletconnect

import fenbenia.digital.data.dto.auth.SupportedTokenContractsDto
import fenbenia.digital.data.dto.auth.TokenContractDto

/**
 * The app server's token contracts: those available on a network, one contract's details, and
 * the contracts an address holds on a network.
 */
interface RemoteTokenApi {
    suspend fun availableContracts(network: String): Result<List<TokenContractDto>>

    suspend fun getContractDetails(contractAddress: String): Result<TokenContractDto>

    suspend fun getSupportedContracts(address: String, network: String): Result<SupportedTokenContractsDto>
}
