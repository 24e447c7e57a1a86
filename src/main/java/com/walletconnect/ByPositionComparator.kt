package com.walletconnect

// Orders wallets by ascending position
internal class ByPositionComparator : Comparator<Choice> {
    /**
     * sortedWith is stable, so wallets with equal positions keep their order.
     */
    override fun compare(a: Choice, b: Choice) = compareValues(a.position, b.position)
}
