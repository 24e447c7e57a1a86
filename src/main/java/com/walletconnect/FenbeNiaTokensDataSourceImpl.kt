/*
 * Implements the remote token contract calls by sending each one to TokenContractApi inside the
 * inherited apiCall helper, which returns it as a Result. The auth state provider goes only to the
 * base class.
 */
package com.walletconnect

import fenbenia.digital.data.dto.auth.SupportedTokenContractsDto
import fenbenia.digital.data.dto.auth.TokenContractDto

class FenbeNiaTokensDataSourceImpl(
    private val api: TokenContractApi,
    authStateProvider: AuthStateProvider,
) : BaseRetrofitApiDataSource(authStateProvider),
    RemoteTokenApi {
    /**
     * The network name is passed to the API as its filter argument.
     */
    override suspend fun availableContracts(network: String): Result<List<TokenContractDto>> =
        apiCall { api.getAvailableTokenContracts(filter = network) }

    override suspend fun getContractDetails(contractAddress: String): Result<TokenContractDto> =
        apiCall { api.getTokenContractDetails(id = contractAddress) }

    override suspend fun getSupportedContracts(
        address: String,
        network: String
    ): Result<SupportedTokenContractsDto> =
        apiCall { api.getSupportedTokenContracts(address = address, filter = network) }
}
