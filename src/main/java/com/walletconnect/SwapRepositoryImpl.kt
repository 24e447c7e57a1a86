/*
 * Implements SwapRepository by passing each call unchanged to OneInchDataSource and unwrapping its
 * answer with getOrNull, so a failed request becomes null and callers see no reason for the
 * failure.
 */
package com.walletconnect

class SwapRepositoryImpl(private val oneInchDataSource: OneInchDataSource) : SwapRepository {
    override suspend fun getQuote(
        chainId: Int, sellTokenAddress: String, buyTokenAddress: String, amount: String, userGasPriceWei: String, fee: String,
    ) = oneInchDataSource.getQuote(chainId, sellTokenAddress, buyTokenAddress, amount, userGasPriceWei, fee).getOrNull()

    override suspend fun fetchSwap(
        chainId: Int, sellTokenAddress: String, buyTokenAddress: String, amount: String, address: String, slippage: String,
        userGasPriceWei: String, fee: String,
    ) = oneInchDataSource.fetchSwap(chainId, sellTokenAddress, buyTokenAddress, amount, address, slippage, userGasPriceWei, fee).getOrNull()

    /**
     * An allowance and an approve transaction are looked up per token on a chain; only
     * getAllowance also needs the owner's address.
     */
    override suspend fun getAllowance(chainId: Int, tokenAddress: String, address: String) =
        oneInchDataSource.getAllowance(chainId, tokenAddress, address).getOrNull()

    override suspend fun getSpender(chainId: Int) = oneInchDataSource.getSpender(chainId).getOrNull()

    override suspend fun getApprovedTransaction(chainId: Int, tokenAddress: String) =
        oneInchDataSource.getApprovedTransaction(chainId, tokenAddress).getOrNull()
}
