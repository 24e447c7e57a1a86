/*
 * Backs the recipient scanner screen. It reads the selected wallet choice and a token address from
 * saved state and exposes live data for screen state, count, refresh and errors. A scanned address
 * becomes navigation to the token transfer screen for the currently selected wallet. Status
 * callbacks only trigger a refresh, and results are ignored.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

class RecipientScannerViewModel(
    router: Router,
    private val transferScreens: TransferScreens,
    private val selectedWalletRepository: SelectedWalletRepository,
    val walletRepository: WalletRepository,
    val walletConnectRepository: WalletConnectRepository,
    state: SavedStateHandle,
) : BaseViewModel(router), ResultListener {
    /**
     * Both values are null when the saved state lacks the key.
     */
    val selectedWallet = state.get<Choice>("SELECTED_WALLET")
    private val tokenAddress = state.get<String>("TOKEN_ADDRESS")

    private val _recipientState = StateLiveData<RecipientScreenState>()
    val recipientState = _recipientState

    private val _count = StateLiveData<Int>()
    val count = _count

    private val _refresh = StateLiveData<Unit>()
    val refresh = _refresh

    private val _error = SingleLiveEvent<String>()
    val error = _error

    private val buffer = ScanBuffer(256)

    override fun onResult(data: Bundle) = Unit

    /**
     * Every status value, whatever its number, causes the same refresh signal.
     */
    override fun onStatus(status: Int) {
        _refresh.value = Unit
    }

    /**
     * With no selected wallet nothing happens. When no token in the wallet has an address equal to
     * tokenAddress, the transfer screen gets null for the token.
     */
    suspend fun openRecipientScreen(address: String) {
        val wallet = selectedWalletRepository.getSelectedWallet() ?: return
        router.navigateTo(
            transferScreens.createTokenTransfer(
                "RecipientScannerFragment",
                wallet.walletAddress,
                wallet.networkType.apiName,
                address,
                wallet.tokens.find { it.tokenAddress == tokenAddress }?.let(WalletMappers::toTokenModel)
            )
        )
    }

    /**
     * These getters hand out the same live data objects as error, refresh and count, not separate
     * copies.
     */
    val mutableError get() = _error
    val mutableRefresh get() = _refresh
    val mutableCount get() = _count

    /**
     * Delegates to the companion helper so callers holding this view model can switch to IO.
     */
    suspend fun <T> withIoContext(block: suspend () -> T) = BaseViewModel.withIoContext(block)

    /** A scanned address of the wallet's network opens the recipient screen with it, on the main thread the router runs on. */
    suspend fun processAddress(address: String) = withMainContext { openRecipientScreen(address) }
}
