package com.walletconnect

import java.math.BigDecimal
import fenbenia.digital.data.dto.wallet.TokenDto
import fenbenia.digital.domain.NetworkTypeEnum

data class TotalWalletDto(
    val apiId: String,
    val derivationPath: String?,
    val networkType: NetworkTypeEnum,
    val name: String,
    val walletAddress: String,
    val isImported: Boolean,
    val pKey: String?,
    val rawId: Long,
    val mnemonic: String,
    val group: String,
    var position: Int,
    var tokens: List<TokenDto>,
    var balanceUsd: BigDecimal,
    var priceForCoin: BigDecimal,
    var balanceCoin: BigDecimal,
    var priceChange24h: BigDecimal,
    var isPriceLoaded: Boolean,
) {
    /**
     * Matches the EVM path used when accounts are created, so only generated ETH wallets count.
     */
    val isDefaultEthAddress: Boolean =
        derivationPath == "m/44'/60'/0'/0/0" &&
            networkType == NetworkTypeEnum.ETH &&
            !isImported

    /**
     * copy() alone would share the token list, so tokens are copied too.
     */
    fun deepCopy(): TotalWalletDto {
        val walletsCopy = tokens.map { it.copy() }
        return copy(tokens = walletsCopy)
    }

    /**
     * A null and an empty pKey count the same.
     */
    fun hasNoSecrets(): Boolean = mnemonic.isEmpty() && pKey.isNullOrEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TotalWalletDto

        if (apiId != other.apiId) return false
        if (derivationPath != other.derivationPath) return false
        if (networkType != other.networkType) return false
        if (name != other.name) return false
        if (walletAddress != other.walletAddress) return false
        if (isImported != other.isImported) return false
        if (pKey != other.pKey) return false
        if (rawId != other.rawId) return false
        if (isDefaultEthAddress != other.isDefaultEthAddress) return false
        if (mnemonic != other.mnemonic) return false
        if (group != other.group) return false
        if (position != other.position) return false

        // Special equal block for List<TokenDto>
        if (tokens.size != other.tokens.size) {
            return false
        } else {
            // Tokens must match in the same order.
            tokens.zip(other.tokens).forEach {
                if (!(it.first == it.second)) return false
            }
        }

        // BigDecimal equality is scale-sensitive, so 1.0 and 1.00 differ.
        if (balanceUsd != other.balanceUsd) return false
        if (priceForCoin != other.priceForCoin) return false
        if (balanceCoin != other.balanceCoin) return false
        if (priceChange24h != other.priceChange24h) return false
        return isPriceLoaded == other.isPriceLoaded
    }

    /**
     * Equal objects always share apiId, so hashing it alone stays consistent with equals.
     */
    override fun hashCode(): Int = apiId.hashCode()
}
