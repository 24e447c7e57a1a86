/*
 * Applies a wallet change on the IO context. It stores the wallet as the selected one, then builds
 * a chain-changed event when a chain id is given. The event uses the "ethereum" namespace, the
 * wallet's own address and the view model's dappUrl. It is passed to handleEvent with
 * walletAddress.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigInteger

class WalletChangedViewModelJob(
    val walletAddress: String,
    val currentEip155ChainId: BigInteger?,
    val wallet: TotalWalletModel?,
    private val walletConnectViewModel: WalletViewModel
) {
    suspend fun run() {
        withIoContext {
            // A null wallet ends only this block, so run() does nothing in that case.
            wallet ?: return@withIoContext
            this.walletConnectViewModel.selectedWalletRepository.setSelectedWallet(toTotalWalletDto(wallet))
            if (currentEip155ChainId != null) {
                val event = this.walletConnectViewModel.browserRepository.buildChainChangedEvent(
                    wallet.walletAddress,
                    currentEip155ChainId,
                    "ethereum",
                    this.walletConnectViewModel.dappUrl
                )
                this.walletConnectViewModel.handleEvent(
                    event,
                    this.walletAddress,
                    null
                )
            }
        }
    }
}
