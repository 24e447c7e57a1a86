/*
 * Shows the mint reward dialog for one wallet and its minting model. It runs the view-model call
 * inside withIoContext, so it must be invoked from a coroutine.
 */
package com.walletconnect

import fenbenia.digital.data.dto.nft.MintingModel
import com.walletconnect.BaseViewModel.Companion.withIoContext

class MintClickCoroutine(
    private val viewModel: WalletDetailsViewModel,
    private val walletMintPair: Pair<TotalWalletDto, MintingModel>
) {
    suspend operator fun invoke() {
        withIoContext {
            viewModel.showMintRewardDialog(
                walletMintPair.first,
                walletMintPair.second
            )
        }
    }
}
