/*
 * Defines the row kinds of the wallets list, each with a fixed itemType. Equality is written by
 * hand: titles and wallet rows compare all their fields, groups compare only their wallets in
 * order, and any two buttons rows are equal. Each hashCode draws on a subset of what equals
 * checks, so equal items hash alike.
 */
package com.walletconnect

import java.math.BigDecimal

sealed class WalletsListUiModel() : ListItem2 {
    data class TitleUiModel private constructor(val title: String, val isFirstTab: Boolean, val isEditState: Boolean) :
        WalletsListUiModel() {
        /**
         * This constructor fixes isFirstTab to false.
         */
        constructor(title: String, isEditState: Boolean) : this(title, false, isEditState)

        override val itemType: Int
            get() = 2

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as TitleUiModel
            if (title != other.title) return false
            if (isFirstTab != other.isFirstTab) return false
            return isEditState == other.isEditState
        }

        override fun hashCode(): Int {
            // The title alone suffices because equal rows share a title; two rows with the same
            // title but different edit states hash alike yet are unequal.
            return title.hashCode()
        }
    }

    data class WalletUiModel(val wallet: TotalWalletModel, val isSelected: Boolean, val isEditState: Boolean) :
        WalletsListUiModel() {
        override val itemType: Int
            get() = 1

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as WalletUiModel
            if (wallet != other.wallet) return false
            if (isSelected != other.isSelected) return false
            return isEditState == other.isEditState
        }

        override fun hashCode(): Int {
            return wallet.hashCode()
        }
    }

    class WalletGroupUiModel(
        wallets: ArrayList<WalletUiModel>,
        val totalBalance: BigDecimal,
        val addNetworkButton: Boolean,
        var isVisible: Boolean?
    ) : WalletsListUiModel() {
        val wallets: List<WalletUiModel> = wallets

        override val itemType: Int
            get() = 4

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as WalletGroupUiModel
            // totalBalance, addNetworkButton and isVisible are ignored, so groups with the same
            // wallets but different totals are equal.
            if (wallets.size != other.wallets.size) return false
            for (i in wallets.indices) {
                if (wallets[i] != other.wallets[i]) return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A set of the wallets ignores order: the same wallets reordered hash alike but are
            // unequal.
            return wallets.toSet().hashCode()
        }

        override fun toString(): String {
            return "WalletGroupUiModel(wallets=$wallets, totalBalance=$totalBalance, addNetworkButton=$addNetworkButton, isVisible=$isVisible)"
        }
    }

    class ButtonsUiModel : WalletsListUiModel() {
        override val itemType: Int
            get() = 3

        /**
         * Equal exactly when other is a ButtonsUiModel, matching the hash of the class name.
         */
        override fun equals(other: Any?) = if (this === other)
            true
        else {
            if (javaClass != other?.javaClass)
                false
            else
                true
        }

        override fun hashCode() = javaClass.name.hashCode()
    }

}
