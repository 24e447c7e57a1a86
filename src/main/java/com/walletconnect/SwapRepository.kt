package com.walletconnect

import fenbenia.digital.data.dto.oneinch.AllowanceDto
import fenbenia.digital.data.dto.oneinch.ApprovedTransactionDto
import fenbenia.digital.data.dto.oneinch.QuoteResultDto
import fenbenia.digital.data.dto.oneinch.SpenderDto
import fenbenia.digital.data.dto.oneinch.SwapResultDto

/** 1inch quotes and allowances; each answer is null when the call failed. */
interface SwapRepository {
    suspend fun getQuote(
        chainId: Int, sellTokenAddress: String, buyTokenAddress: String, amount: String, userGasPriceWei: String, fee: String,
    ): QuoteResultDto?

    /** The swap transaction 1inch builds for sending amount of sellTokenAddress from the wallet address. */
    suspend fun fetchSwap(
        chainId: Int, sellTokenAddress: String, buyTokenAddress: String, amount: String, address: String, slippage: String,
        userGasPriceWei: String, fee: String,
    ): SwapResultDto?

    suspend fun getAllowance(chainId: Int, tokenAddress: String, address: String): AllowanceDto?

    suspend fun getSpender(chainId: Int): SpenderDto?

    suspend fun getApprovedTransaction(chainId: Int, tokenAddress: String): ApprovedTransactionDto?
}
