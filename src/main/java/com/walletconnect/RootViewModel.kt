/*
 * Holds the root screen's tab events. One tracked IO job posts the saved preselected tab, loads
 * the selected wallet, then relays every tab id from the browser message flow as the selected tab.
 */
package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.collectLatest

class RootViewModel(
    router: Router,
    private val selectedWalletRepository: SelectedWalletRepository,
    private val state: SavedStateHandle,
    private val browserRepository: BrowserRepository
) : BaseViewModel(router) {
    val pendingLiveData = SingleLiveEvent<Unit>()
    val errorLiveData = SingleLiveEvent<String>()
    private val preselectTabLiveData = SingleLiveEvent<String?>()
    val preselectTab = preselectTabLiveData
    private val selectedTabLiveData = SingleLiveEvent<String>()
    val selectedTab = selectedTabLiveData
    /**
     * Evaluated once, on first access inside the init job; null when the key is absent.
     */
    private val preselectTabLazy: Lazy<String?> = lazy {
        state.get<String>("KEY_PRESELECT_TAB")
    }

    init {
        launchTracked {
            withIoContext {
                preselectTabLiveData.postValue(preselectTabLazy.value)
                selectedWalletRepository.getSelectedWallet()
                // Suspends until the flow completes, so any step added after it in this block
                // would wait on it.
                browserRepository.getMessageFlow().collectLatest { tabId ->
                    selectedTabLiveData.postValue(tabId)
                }
            }
        }
    }
}
