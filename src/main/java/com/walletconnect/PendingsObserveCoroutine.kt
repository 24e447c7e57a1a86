/*
 * Runs the app view model's pending-minting, pending-transaction and NFT-transaction checks, one
 * after another, inside the main context.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withMainContext

class PendingsObserveCoroutine(
    private val viewModel: AppViewModel
) {
    suspend operator fun invoke() {
        withMainContext {
            viewModel.processPendingMintings()
            viewModel.checkPendingTransactions()
            viewModel.checkNftTransactions()
        }
    }
}
