package com.walletconnect

import android.os.Bundle
import fenbenia.digital.data.dto.nft.MintingModel

/** The mint reward dialog's buttons: "Mint" asks for the PIN, cancel only closes the dialog. */
class MintRewardClick(
    private val viewModel: WalletDetailsViewModel,
    private val wallet: TotalWalletDto,
    private val data: MintingModel,
) : ResultListener {
    override fun onStatus(status: Int) {
        viewModel.router.navigate(viewModel.authScreens.pinScreen(PinState.VERIFY))
    }

    override fun onResult(response: Bundle) {}
}
