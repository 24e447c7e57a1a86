/*
 * Applies the given wallet together with the view model's currently selected token, running that
 * update inside the view model's inBackground block.
 */
package com.walletconnect

import kotlin.Unit

internal class NewWalletSelectedCoroutine(
    private val viewModel: CurrencySelectionViewModel,
    private val wallet: TotalWalletModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.inBackground {
            val token = viewModel.selectedToken
            viewModel.applyWalletSelection(wallet, token)
        }
    }
}
