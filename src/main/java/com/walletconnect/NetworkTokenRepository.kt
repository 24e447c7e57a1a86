/*
 * Reads balances, token amounts, token metadata and token lists for the wallet screens. Every call
 * suspends, and each one names the network it targets, except the wallet token list.
 */
package com.walletconnect

import fenbenia.digital.data.dto.wallet.TokenDto
import fenbenia.digital.data.dto.wallet.TokenMetadataDto
import fenbenia.digital.domain.NetworkTypeEnum
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Balances, token amounts and token lists of one network group.
 */
interface NetworkTokenRepository {
    /**
     * Balances are keyed by a (network, address) pair, so the same address on two networks keeps
     * two separate entries.
     */
    suspend fun fetchBalances(addresses: List<String>, networkType: NetworkTypeEnum): Map<Pair<NetworkTypeEnum, String>, BigDecimal>

    /**
     * The amount comes back as a BigInteger, not a BigDecimal like the balances, and it may be
     * null.
     */
    suspend fun loadTokenAmount(walletAddress: String, tokenRootAddress: String, networkType: NetworkTypeEnum): BigInteger?

    suspend fun getTokenMetaData(tokenAddress: String, networkType: NetworkTypeEnum): TokenMetadataDto?

    suspend fun getWalletsTokens(wallet: TotalWalletDto, shouldFilter: Boolean): List<TokenDto>?
}
