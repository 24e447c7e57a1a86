package com.walletconnect

/** A blockchain of the Discover catalogue, as the filter and the dapp rows show it. */
data class BlockchainItem(val id: String, val name: String, @JvmField val iconUrl: String, val isSelected: Boolean) : ListItem2 {
    override val itemType get() = 0
}
