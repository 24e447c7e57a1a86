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

    companion object {
        /** The Java callers' copy: selected is taken; isLast too unless bit 32 of mask keeps the item's own. */
        @JvmStatic
        fun copy(item: NetworkItem, selected: Boolean, isLast: Boolean, mask: Int) =
            item.copy(selected = selected, isLast = if (mask and 32 != 0) item.isLast else isLast)
    }
}
