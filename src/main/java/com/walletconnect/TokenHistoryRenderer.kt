package com.walletconnect

import kotlin.Unit
import androidx.core.view.isVisible
import fenbenia.digital.databinding.FragmentTokenHistoryPageBinding as TokenHistoryBinding

/** Shows the history rows (transactions under their month), or the empty layout when there are none. */
class TokenHistoryRenderer(private val binding: TokenHistoryBinding, private val fragment: TokenHistoryFragment) : (Any?) -> Unit {
    override fun invoke(items: Any?) {
        val rows = (items as List<*>).filterIsInstance<WalletDetailsItem>()
        fragment.dismissProgress()
        binding.noTransactionsLayout.isVisible = rows.isEmpty()
        binding.transactionsRV.isVisible = rows.isNotEmpty()
        (binding.transactionsRV.adapter as WalletDetailsAdapter).submitList(rows)
    }
}
