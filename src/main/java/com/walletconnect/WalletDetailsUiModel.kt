/*
 * Defines the sealed set of list items for the wallet details list: a header, token rows,
 * transaction date rows and transaction rows. Each subtype implements ListItem2 and exposes an
 * itemType taken from WalletDetailsAppearanceEnum, which lets a list distinguish row kinds by one
 * integer. Token replaces the data-class equality with its own, while the other subtypes keep the
 * generated equals and hashCode.
 */
package com.walletconnect

import java.math.BigDecimal
import fenbenia.digital.R
import fenbenia.digital.data.dto.wallet.WalletDetailsAppearanceEnum
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * Each subtype's itemType defaults to that subtype's WalletDetailsAppearanceEnum value.
 */
sealed class WalletDetailsUiModel: ListItem2 {

    /**
     * By default the header shows the token-list title resource with its add button enabled.
     */
    data class Header(
        val title: Int = R.string.WalletLiset_TokensList_title,
        val addButtonAvailable: Boolean = true,
        override val itemType: Int = WalletDetailsAppearanceEnum.HEADER_TYPE.value
    ) : WalletDetailsUiModel() {
    }

    data class Token(
        val name: String,
        val tokenAddress: String,
        val tokenBalance: BigDecimal,
        val usdBalance: BigDecimal,
        val tokenPriceChange24h: BigDecimal,
        val symbol: String,
        val isCustomToken: Boolean,
        val isPriceLoaded: Boolean,
        val logo: String = "",
        val icon: Int = 0,
        val isMainCoin: Boolean = false,
        override val itemType: Int = WalletDetailsAppearanceEnum.TOKEN_TYPE.value
    ) : WalletDetailsUiModel() {

        /**
         * Every field except isCustomToken takes part in the comparison. Two tokens that differ
         * only in isCustomToken are therefore equal, so a list diff would not treat that change as
         * a content change.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact runtime class must match, so an instance of another subtype never equals a
            // Token.
            if (javaClass != other?.javaClass) return false

            other as Token

            if (name != other.name) return false
            if (tokenAddress != other.tokenAddress) return false
            if (tokenBalance != other.tokenBalance) return false
            if (usdBalance != other.usdBalance) return false
            if (tokenPriceChange24h != other.tokenPriceChange24h) return false
            if (symbol != other.symbol) return false
            if (logo != other.logo) return false
            if (icon != other.icon) return false
            if (isMainCoin != other.isMainCoin) return false
            if (itemType != other.itemType) return false
            if (isPriceLoaded != other.isPriceLoaded) return false

            return true
        }

        /**
         * The hash depends only on tokenAddress, multiplied by 31. Equal tokens always share an
         * address, so this stays consistent with equals. Tokens with the same address but
         * different balances collide in hashed collections and are then told apart by equals.
         */
        override fun hashCode(): Int {
            var result = tokenAddress.hashCode()
            result *= 31
            return result
        }
    }

    /**
     * The timestamp is kept as a String, so whatever formats it must supply the text this row
     * displays.
     */
    data class TransactionDate(
        val timestamp: String,
        override val itemType: Int = WalletDetailsAppearanceEnum.TRANSACTION_DATE_TYPE.value
    ) : WalletDetailsUiModel() {
    }

    /**
     * This subtype keeps the generated equals, so every field, including the nullable amounts and
     * logo, counts in equality.
     */
    data class Transaction(
        val transactionHash: String,
        val tokenName: String,
        val tokenLogo: String?,
        val networkIcon: Int,
        val status: Int,
        val recipientAddress: String,
        val tokenAmount: BigDecimal?,
        val usdAmount: BigDecimal?,
        val symbol: String,
        val isOutgoing: Boolean,
        val timestamp: String,
        val network: NetworkTypeEnum,
        override val itemType: Int = WalletDetailsAppearanceEnum.TRANSACTION_TYPE.value
    ) : WalletDetailsUiModel() {
    }

}
