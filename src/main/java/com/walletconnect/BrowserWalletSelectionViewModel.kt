/*
 * Lists the wallets a browser page may be given. On creation it reads the IDs of the wallets
 * selected for each address type, then collects the repository's wallet stream. From each emitted
 * list it keeps only wallets that can sign and belong to the page provider's network group, marks
 * the selected ones, and posts the result to wallets. hasSession is true when a session topic was
 * passed in saved state.
 */
package com.walletconnect

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.data.dto.AddressTypeEnum

class BrowserWalletSelectionViewModel(
    router: Router,
    private val walletRepository: WalletRepository,
    private val selectedWalletRepository: SelectedWalletRepository,
    private val localStorage: LocalStorage,
    state: SavedStateHandle
) : BaseViewModel(router) {

    private val _wallets = MutableLiveState<List<WalletsListUiModel>>()

    val wallets = _wallets

    /**
     * True only when the "SESSION_TOPIC" entry is non-null and non-empty; lazy defers the read
     * until first access.
     */
    val hasSession by lazy { state.get<String>("SESSION_TOPIC").isNullOrEmpty().not() }

    private suspend fun collectWalletAddressTypes() {
        // The selected IDs are read once, before collection starts; address types with no selected
        // wallet are dropped by mapNotNull.
        val addressIds = AddressTypeEnum.entries
            .mapNotNull { selectedWalletRepository.walletFor(it) }
            .map { it.apiId }
        // collectLatest cancels work on an older emission when a newer wallet list arrives.
        walletRepository.getWallets().collectLatest { walletList ->
            val updatedList = listed(walletList, addressIds)
            _wallets.postValue(updatedList)
        }
    }

    private suspend fun collectWalletAddresses() {
        val addressIds = AddressTypeEnum.entries
            .mapNotNull { selectedWalletRepository.walletFor(it) }
            .map { it.apiId }
        walletRepository.getWallets().collectLatest { walletList ->
            val updatedList = listed(walletList, addressIds)
            _wallets.postValue(updatedList)
        }
    }

    /** The page's provider names the network group whose wallets it may be given. */
    private val addressType = AddressTypeEnum.fromInPageProviderString(state.get<String>("BROWSER_PROVIDER"))

    /** The group's wallets that can sign, each marked when it is the one the pages are given now. */
    private fun listed(walletList: List<TotalWalletDto>, addressIds: List<String>): List<WalletsListUiModel> =
        walletList.filter { it.networkType.networkGroup == addressType && !it.hasNoSecrets() }.map {
            // The mark is true when the wallet's apiId equals the apiId of a wallet selected for
            // any address type.
            WalletsListUiModel.WalletUiModel(WalletMappers.toTotalWalletModel(it), it.apiId in addressIds, false)
        }

    /** The picker closes; a picked wallet's result was handed back first. */
    fun close() = onBackPressed()

    init {
        // Collection starts on construction and runs in the IO context; the login state picks
        // which collector runs.
        launchTracked(null) {
            withIoContext {
                if (localStorage.isLoggedIn()) {
                    collectWalletAddressTypes()
                } else {
                    collectWalletAddresses()
                }
            }
        }
    }
}
