package com.walletconnect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.domain.NetworkTypeEnum

/** A dApp's network switch: the page's wallet and the same address on the requested network (NEW_NETWORK, an apiName). */
class SwitchNetworkViewModel(
    router: Router, state: SavedStateHandle, internal val walletRepository: WalletRepository,
    selectedWalletRepository: SelectedWalletRepository,
) : BaseViewModel(router) {
    /** The passed-in wallet, else the stored selection for the page's provider. */
    val selectedWalletLiveData: LiveData<TotalWalletModel> = MutableLiveData(state.get<TotalWalletModel>("SELECTED_WALLET")
        ?: selectedWalletRepository.walletFor(AddressTypeEnum.fromInPageProviderString(state.get<String>("PROVIDER")))?.let(WalletMappers::toTotalWalletModel))
    val networkTypeLiveData: LiveData<NetworkTypeEnum> =
        MutableLiveData(NetworkTypeEnum.values().firstOrNull { it.apiName == state.get<String>("NEW_NETWORK") })

    internal val mutableSelectedWallet = MutableLiveData<TotalWalletModel>()
    val newWalletLiveData: LiveData<TotalWalletModel> get() = mutableSelectedWallet

    init {
        launchTracked { SwitchNetworkInitCoroutine(this)() }
    }
}
