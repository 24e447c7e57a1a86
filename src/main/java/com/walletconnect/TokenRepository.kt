/*
 * Declares the token operations the screens use, all of them suspending. They cover balances per
 * wallet and token, contract and coin details, USD prices and price history, and token metadata.
 * They also cover adding, listing and removing a wallet's custom tokens on a network.
 */
package com.walletconnect

import java.math.BigDecimal
import java.math.BigInteger
import fenbenia.digital.data.dto.auth.TokenContractDto
import fenbenia.digital.data.dto.wallet.CoinValueDto
import fenbenia.digital.data.dto.wallet.TokenDto
import fenbenia.digital.data.dto.wallet.TokenMetadataDto
import fenbenia.digital.domain.NetworkTypeEnum
import fenbenia.digital.data.dto.auth.SupportedTokenContractsDto
import fenbenia.digital.data.dto.wallet.CoinDetailsDto

interface TokenRepository {
    /**
     * Results are keyed by a network and address pair, so the same address on two networks stays
     * apart.
     */
    suspend fun fetchTokens(addresses: List<String>, networkType: NetworkTypeEnum): Map<Pair<NetworkTypeEnum, String>, BigDecimal>
    suspend fun getContractDetails(symbolId: String): TokenContractDto?
    suspend fun getWalletTokens(wallet: TotalWalletDto): List<TokenDto>?
    suspend fun getTokenPriceHistory(tokenSymbol: String): TokenPriceHistory
    /**
     * networkType is nullable, so a caller may ask without naming a network.
     */
    suspend fun getCachedContracts(networkType: NetworkTypeEnum? ): List<TokenContractDto>
    suspend fun getTokenIdentifier(symbol: String, networkApiName: String): String
    /**
     * Saving and removing custom tokens report their outcome as a Boolean.
     */
    suspend fun saveCustomToken(walletAddress: String, networkType: NetworkTypeEnum, metadata: TokenMetadataDto ): Boolean
    suspend fun getSupportedContracts(walletAddress: String, networkType: String): SupportedTokenContractsDto?
    suspend fun getNetworkPrice(networkType: NetworkTypeEnum): String?
    suspend fun removeCustomToken(tokenAddress: String, walletAddress: String, networkType: NetworkTypeEnum): Boolean
    suspend fun getCustomTokens(walletAddress: String, networkType: NetworkTypeEnum): List<TokenMetadataDto>
    suspend fun clearTokenCache()
    /**
     * Returned as a BigInteger, so any scaling by the token's decimals is left to the caller.
     */
    suspend fun getTokenBalance(walletAddress: String, tokenAddress: String, networkType: NetworkTypeEnum): BigInteger
    suspend fun getCoinsDetails(symbolId: String): CoinDetailsDto?
    suspend fun getBalances(walletsList: List<TotalWalletDto>): List<TotalWalletDto>
    suspend fun getPriceForUsd(symbol: List<String>): Map<String, CoinValueDto>
    suspend fun getTokenMetadata(address: String, network: NetworkTypeEnum): TokenMetadataDto?
}

