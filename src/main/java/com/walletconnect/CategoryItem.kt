package com.walletconnect

/** The chips above the Discover list: the chosen blockchain, then one per category (a null category is all of them). */
sealed class CategoryItem : ListItem2 {
    data class CategoryChip(@JvmField val category: String?, @JvmField val isSelected: Boolean) : CategoryItem() {
        override val itemType get() = 0
    }

    data class SelectedBlockchainChip(@JvmField val blockchain: BlockchainItem) : CategoryItem() {
        override val itemType get() = 1
    }
}
