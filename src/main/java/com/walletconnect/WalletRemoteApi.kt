/*
 * Declares the backend calls for wallets. Each call is a suspend function returning a Result, from
 * which callers read success or failure.
 */
package com.walletconnect

import kotlin.Unit
import java.util.HashMap
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.data.dto.nft.MintResponseDto

interface WalletRemoteApi {
    suspend fun createWallet(wallet: ApiWalletDto): Result<ApiWalletDto>
    suspend fun removeWallet(id: String): Result<Unit>
    suspend fun syncWallets(wallets: HashMap<String, Double>): Result<Unit>
    suspend fun sendMintRequest(blockchain: String): Result<MintResponseDto>
    suspend fun updateWallet(wallet: ApiWalletDto, id: String): Result<ApiWalletDto>
}

