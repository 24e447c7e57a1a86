/*
 * Declares five suspending 1inch operations, each wrapping its DTO in a Result. Chains are Int
 * ids, and addresses, amounts, fees, gas prices and slippage all pass as strings.
 */
package com.walletconnect

import fenbenia.digital.data.dto.oneinch.AllowanceDto
import fenbenia.digital.data.dto.oneinch.ApprovedTransactionDto
import fenbenia.digital.data.dto.oneinch.QuoteResultDto
import fenbenia.digital.data.dto.oneinch.SpenderDto
import fenbenia.digital.data.dto.oneinch.SwapResultDto

/** The 1inch calls SwapRepositoryImpl makes; OneInchRepositoryImpl answers them. */
interface OneInchDataSource {
    suspend fun getQuote(chainId: Int, src: String, dst: String, amount: String, gasPrice: String, fee: String): Result<QuoteResultDto>


    /**
     * Adds the sending address (from) and the slippage to the quote's inputs.
     */
    suspend fun fetchSwap(
        chainId: Int, src: String, dst: String, amount: String, from: String, slippage: String, gasPrice: String, fee: String,
    ): Result<SwapResultDto>

    suspend fun getAllowance(chainId: Int, tokenAddress: String, walletAddress: String): Result<AllowanceDto>

    suspend fun getSpender(chainId: Int): Result<SpenderDto>

    suspend fun getApprovedTransaction(chainId: Int, tokenAddress: String): Result<ApprovedTransactionDto>
}
