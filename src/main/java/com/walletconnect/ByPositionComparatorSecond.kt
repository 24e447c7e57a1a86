package com.walletconnect

// Orders wallets by ascending position
internal class ByPositionComparatorSecond : Comparator<TotalWalletModel> {
    /**
     * sortedWith is stable, so wallets with equal positions keep their order.
     */
    override fun compare(a: TotalWalletModel, b: TotalWalletModel) = compareValues(a.position, b.position)
}
