/*
 * Retrofit interface with four suspending GET calls: metadata for a token contract, a wallet's
 * ERC-20 transfers for one contract, the wallet's ERC-20 holdings, and the wallet's own
 * transactions. Every call returns the raw Retrofit Response, so callers check the HTTP status and
 * body themselves. The two history calls are paged through a cursor and a limit query.
 */
package com.walletconnect

import fenbenia.digital.data.dto.opensea.TokenTransactionsDto
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto
import fenbenia.digital.data.dto.wallet.TokenDto
import fenbenia.digital.data.dto.wallet.TokenMetadataDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * EVM tokens, transfers and wallet histories by moralis chain id; paths resolve against
 * R.string.token_api_base_url. Retrofit takes the @Path parameter only before the @Query ones.
 */
interface TokenDataApi {

    /**
     * The single contract address goes into the addresses query, and the reply is read as a list
     * of metadata entries.
     */
    @GET("erc20/metadata")
    suspend fun getTokenMetadata(
        @Query("chain") chainId: String,
        @Query("addresses") contractAddress: String
    ): Response<List<TokenMetadataDto>>

    /**
     * walletAddress fills {address} in the path, and contract_addresses narrows the transfers to
     * one token.
     */
    @GET("{address}/erc20/transfers")
    suspend fun getTokenTransfers(
        @Path("address") walletAddress: String,
        @Query("chain") chainId: String,
        @Query("contract_addresses") contractAddress: String,
        @Query("cursor") cursor: String,
        @Query("limit") limit: Int
    ): Response<TokenTransactionsDto>

    @GET("{address}/erc20")
    suspend fun getWalletTokens(@Path("address") address: String, @Query("chain") chain: String): Response<List<TokenDto>>

    /**
     * The bare wallet path gives its transactions on the chain, paged by cursor and limit like the
     * transfers call.
     */
    @GET("{address}")
    suspend fun getWalletTransactions(
        @Path("address") walletAddress: String,
        @Query("chain") chainId: String,
        @Query("cursor") cursor: String,
        @Query("limit") limit: Int
    ): Response<WalletTransactionsDto>
}
