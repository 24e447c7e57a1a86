package com.walletconnect

import kotlin.Unit
import digital.fenbenia.nekoton_ffi.TokenTransaction

/**
 * A no-op callback. Token transactions are ignored because only the balance is read.
 */
object TransactionsListener : (Array<TokenTransaction>) -> Unit {
    override fun invoke(transactions: Array<TokenTransaction>) {}
}
