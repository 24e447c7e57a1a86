/*
 * Models each row kind as a subclass of one sealed type. Each subclass passes its
 * WalletDetailsAppearanceEnum constant to the base constructor, and the base turns it into the
 * itemType that ListItem2 adapters use to pick a view. A new row kind therefore needs its own
 * appearance constant.
 */
package com.walletconnect

import java.math.BigDecimal
import fenbenia.digital.data.dto.wallet.WalletDetailsAppearanceEnum
import fenbenia.digital.domain.NetworkTypeEnum

/** The rows of the wallet details list and of the token history page. */
sealed class WalletDetailsItem(appearance: WalletDetailsAppearanceEnum) : ListItem2 {
    /**
     * Fixed once by the subclass's constructor argument, so every instance of a subclass reports
     * the same view type.
     */
    override val itemType = appearance.value

    class HeaderItem : WalletDetailsItem(WalletDetailsAppearanceEnum.HEADER_TYPE)

    data class TokenItem(
        val name: String,
        val tokenAddress: String,
        val tokenBalance: BigDecimal,
        @JvmField val usdBalance: BigDecimal,
        val tokenPriceChange24h: BigDecimal,
        val symbol: String,
        val isCustomToken: Boolean,
        val isPriceLoaded: Boolean,
        val icon: String = "",
        val isMainCoin: Boolean = false,
        val logoResId: Int = 0,
    ) : WalletDetailsItem(WalletDetailsAppearanceEnum.TOKEN_TYPE)

    /**
     * coinLogo, tokenBalance and fiatBalance are nullable, so code that binds this row must handle
     * their absence.
     */
    data class TransactionItem(
        val transactionId: String,
        val coinName: String,
        val coinLogo: String?,
        val coinIcon: Int,
        val typeString: Int,
        val fromCryptoAddress: String,
        val tokenBalance: BigDecimal?,
        val fiatBalance: BigDecimal?,
        val symbol: String,
        val isSent: Boolean,
        val timestamp: String,
        val network: NetworkTypeEnum,
    ) : WalletDetailsItem(WalletDetailsAppearanceEnum.TRANSACTION_TYPE)

    /**
     * A row that holds only a timestamp string; being a data class, two rows with the same
     * timestamp are equal.
     */
    data class TransactionDateItem(val timestamp: String) : WalletDetailsItem(WalletDetailsAppearanceEnum.TRANSACTION_DATE_TYPE)
}
