package com.walletconnect

/** A row of a network list; networkCount is its cell type, and selected marks a chosen network. */
data class NetworkItem(
    @JvmField val iconResId: Int,
    @JvmField val networkCount: Int,
    @JvmField val name: String,
    @JvmField val apiName: String,
    @JvmField val selected: Boolean,
    @JvmField val isLast: Boolean,
) : ChoiceItem(name) {
    override val itemType: Int get() = networkCount
}
