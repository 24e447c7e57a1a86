package com.walletconnect

/** Newest transaction first; an unreadable timestamp sorts last. */
class TransactionDateComparator : Comparator<WalletDetailsItem.TransactionItem> {
    override fun compare(a: WalletDetailsItem.TransactionItem, b: WalletDetailsItem.TransactionItem) =
        compareValues(b.timestamp.parseDate(), a.timestamp.parseDate())
}
