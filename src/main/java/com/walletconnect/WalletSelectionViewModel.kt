/*
 * Feeds the wallet picker. It observes the repository's wallets on the IO context, drops
 * watch-only ones and sorts the rest by total USD value, highest first. The wallet passed in as
 * SELECTED_WALLET is moved to the front. A pick is sent back as SELECTED_WALLET_RESULT before the
 * screen exits.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.collectLatest

internal class WalletSelectionViewModel(
    router: Router,
    private val walletRepository: WalletRepository,
    private val state: SavedStateHandle,
) : BaseViewModel(router) {

    private val selectedWallet: TotalWalletModel? by lazy {
        state.get<TotalWalletModel>("SELECTED_WALLET")
    }

    private val _wallets = MutableLiveData<List<TotalWalletModel>>()
    val wallets: MutableLiveData<List<TotalWalletModel>> = _wallets

    init {
        launchTracked {
            withIoContext {
                // collectLatest drops work on an older list when a newer one arrives. postValue is
                // needed because this runs off the main thread.
                walletRepository.getWallets().collectLatest { walletList ->
                    _wallets.postValue(
                        walletList.map { wallet ->
                            WalletMappers.toTotalWalletModel(wallet)
                        }.filter { !it.isWatchOnly() }.sortedByDescending { it.totalValueUsd }
                            .toMutableList().apply {
                                // Move the currently selected wallet to the top of the list
                                val selectedIndex = this.indexOfFirst { it.apiId == selectedWallet?.apiId }
                                // Sorted [A, B, C] with B selected becomes [B, A, C]. With no
                                // match, the order stays as sorted.
                                if (selectedIndex >= 0) this.add(0, this.removeAt(selectedIndex))
                            }
                    )
                }
            }
        }
    }

    /** The chosen wallet goes back to the screen that opened the picker. */
    fun selected(wallet: TotalWalletModel) {
        router.sendResult("SELECTED_WALLET_RESULT", wallet)
        router.exit()
    }
}
