/*
 * Retrofit declarations for the 1inch swap endpoints, each under a chainId path segment: quotes,
 * swaps, token allowance, the approval spender and the approve transaction. Every call suspends
 * and returns the raw Response, so callers check the status and body themselves.
 */
package com.walletconnect

import fenbenia.digital.data.dto.oneinch.AllowanceDto
import fenbenia.digital.data.dto.oneinch.ApprovedTransactionDto
import fenbenia.digital.data.dto.oneinch.QuoteResultDto
import fenbenia.digital.data.dto.oneinch.SpenderDto
import fenbenia.digital.data.dto.oneinch.SwapResultDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The 1inch swap API; paths resolve against OneInchApiProvider's base URL. */
interface OneInchApi {
    /**
     * amount, gasPrice and fee are passed as strings, so large integer values need no numeric
     * type. The fixed query flags ask for token info and gas in the result.
     */
    @GET("{chainId}/quote?includeTokensInfo=true&includeGas=true")
    suspend fun getQuote(
        @Path("chainId") chainId: Int, @Query("src") src: String, @Query("dst") dst: String, @Query("amount") amount: String,
        @Query("gasPrice") gasPrice: String, @Query("fee") fee: String,
    ): Response<QuoteResultDto>


    /**
     * Unlike the quote, a swap also sends the sending address in from and the slippage.
     */
    @GET("{chainId}/swap?includeTokensInfo=true")
    suspend fun fetchSwap(
        @Path("chainId") chainId: Int, @Query("src") src: String, @Query("dst") dst: String, @Query("amount") amount: String,
        @Query("from") from: String, @Query("slippage") slippage: String, @Query("gasPrice") gasPrice: String, @Query("fee") fee: String,
    ): Response<SwapResultDto>

    /**
     * Asks for the allowance of tokenAddress for walletAddress on the given chain.
     */
    @GET("{chainId}/approve/allowance")
    suspend fun getAllowance(
        @Path("chainId") chainId: Int, @Query("tokenAddress") tokenAddress: String, @Query("walletAddress") walletAddress: String,
    ): Response<AllowanceDto>

    @GET("{chainId}/approve/spender")
    suspend fun getSpender(@Path("chainId") chainId: Int): Response<SpenderDto>

    /**
     * Asks for the approve transaction for tokenAddress on the given chain.
     */
    @GET("{chainId}/approve/transaction")
    suspend fun getApprovedTransaction(@Path("chainId") chainId: Int, @Query("tokenAddress") tokenAddress: String): Response<ApprovedTransactionDto>
}
