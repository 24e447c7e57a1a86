/*
 * Each DataSource method passes its arguments, in the same order, to the OneInchApi method of the
 * same name inside apiCall, which it inherits from BaseRetrofitApiDataSource. The constructor
 * hands its AuthStateProvider only to that base class. The overrides have expression bodies, so
 * their return types are inferred from apiCall.
 */
package com.walletconnect

/** Calls the 1inch API through apiCall, so offline and error answers come back as failures. */
class OneInchRepositoryImpl(
    private val api: OneInchApi,
    networkState: AuthStateProvider
) : BaseRetrofitApiDataSource(networkState), OneInchDataSource {

    override suspend fun getQuote(chainId: Int, src: String, dst: String, amount: String, gasPrice: String, fee: String) =
        apiCall { api.getQuote(chainId, src, dst, amount, gasPrice, fee) }

    override suspend fun fetchSwap(
        chainId: Int, src: String, dst: String, amount: String, from: String, slippage: String, gasPrice: String, fee: String,
    ) = apiCall { api.fetchSwap(chainId, src, dst, amount, from, slippage, gasPrice, fee) }

    override suspend fun getAllowance(chainId: Int, tokenAddress: String, walletAddress: String) =
        apiCall { api.getAllowance(chainId, tokenAddress, walletAddress) }

    override suspend fun getSpender(chainId: Int) = apiCall { api.getSpender(chainId) }

    override suspend fun getApprovedTransaction(chainId: Int, tokenAddress: String) =
        apiCall { api.getApprovedTransaction(chainId, tokenAddress) }
}
