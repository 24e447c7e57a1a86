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

    private val _wallets = LiveValue<List<WalletsListUiModel>>()

    val wallets = _wallets

    /**
     * True only when SESSION_TOPIC is present and non-empty. It is read once, on first access.
     */
    val hasSession by lazy { state.get<String>("SESSION_TOPIC").isNullOrEmpty().not() }

    private suspend fun collectWalletAddressTypes() {
        // Address types with no selected entry are skipped. The output follows this enum order,
        // then the wallet list order.
        val addressIds = AddressTypeEnum.entries
            .mapNotNull { selectedWalletRepository.walletFor(it) }
            .map { it.apiId }
        // collectLatest suspends for as long as the flow emits, and a new emission cancels the
        // previous block.
        walletRepository.getWallets().collectLatest { walletList ->
            val updatedList = addressIds.flatMap { addressId ->
                walletList.mapNotNull { wallet ->
                    wallet.addresses.find { it.apiId == addressId }?.let {
                        // Wallets without an address for this id are dropped. Only the first
                        // matching address is used.
                        WalletsListUiModel(otherAddress = wallet.address, it.address, addressId, wallet.isMnemonic)
                    }
                }
            }
            // postValue, because this runs on the IO context.
            _wallets.postValue(updatedList)
        }
    }

    private suspend fun collectWalletAddresses() {
        val addressIds = AddressTypeEnum.entries
            .mapNotNull { selectedWalletRepository.walletFor(it) }
            .map { it.apiId }
        walletRepository.getWallets().collectLatest { walletList ->
            val updatedList = addressIds.flatMap { addressId ->
                walletList.mapNotNull { wallet ->
                    wallet.addresses.find { it.apiId == addressId }?.let {
                        WalletsListUiModel(otherAddress = wallet.address, it.address, addressId, wallet.isMnemonic)
                    }
                }
            }
            _wallets.postValue(updatedList)
        }
    }

    init {
        launchTracked(null) {
            withIoContext {
                // Login state is read once, at creation.
                if (localStorage.isLoggedIn()) {
                    collectWalletAddressTypes()
                } else {
                    collectWalletAddresses()
                }
            }
        }
    }
}
