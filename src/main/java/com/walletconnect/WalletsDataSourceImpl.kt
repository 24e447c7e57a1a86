/*
 * Implements WalletRemoteApi by forwarding each call to one WalletApi endpoint inside apiCall from
 * BaseRetrofitApiDataSource, which returns a Result. authStateProvider is only passed to the base
 * class.
 */
package com.walletconnect

import kotlin.Unit
import java.util.HashMap

import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.data.dto.nft.MintResponseDto

class WalletsDataSourceImpl(
    val repository: WalletApi,
    authStateProvider: AuthStateProvider
) : BaseRetrofitApiDataSource(authStateProvider), WalletRemoteApi {
    override suspend fun createWallet(wallet: ApiWalletDto): Result<ApiWalletDto> {
        return apiCall { repository.createWallet(wallet) }
    }

    override suspend fun removeWallet(id: String): Result<Unit> {
        return apiCall { repository.deleteWallet(id) }
    }

    /**
     * Positions go out as whole numbers, as WalletApi takes them; an empty map is still sent.
     */
    override suspend fun syncWallets(wallets: HashMap<String, Double>): Result<Unit> {
        // Double.toInt truncates toward zero and saturates: 2.9 becomes 2, -1.5 becomes -1, NaN
        // becomes 0, and values beyond Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
        return apiCall { repository.moveWallets(wallets.mapValues { it.value.toInt() }) }
    }

    override suspend fun sendMintRequest(blockchain: String): Result<MintResponseDto> {
        // The blockchain string is passed through unchanged.
        return apiCall { repository.postVenomNftMint(blockchain) }
    }

    override suspend fun updateWallet(wallet: ApiWalletDto, id: String): Result<ApiWalletDto> {
        return apiCall { repository.updateWallet(wallet, id) }
    }
}
