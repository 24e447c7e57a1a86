/*
 * Retrofit interface for the current account's wallet endpoints and an NFT mint post. Every call
 * is a suspend function returning the raw Response, so callers must check the status code and body
 * themselves.
 */
package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.data.dto.nft.MintResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface WalletApi {

    @POST("wallet/v0/accounts/current/wallets")
    suspend fun createWallet(@Body walletDto: ApiWalletDto): Response<ApiWalletDto>

    @PUT("wallet/v0/accounts/current/wallets/{id}")
    suspend fun updateWallet(@Body walletDto: ApiWalletDto, @Path("id") apiId: String): Response<ApiWalletDto>

    @PUT("wallet/v0/accounts/current/wallets/move")
    suspend fun moveWallets(@Body wallets: Map<String, Int>): Response<Unit>

    @DELETE("wallet/v0/accounts/current/wallets/{id}")
    suspend fun deleteWallet(@Path("id") apiId: String): Response<Unit>

    @POST("wallet/v0/marketing/venom-nft-mint")
    suspend fun postVenomNftMint(@Body encrypted: String): Response<MintResponseDto>
}
