package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.sync.Mutex
import fenbenia.digital.domain.NetworkTypeEnum

class NetworkSelectionViewModel4(
    router: Router,
    private val authScreens: AuthScreens,
    private val walletRepository: WalletRepository,
    private val walletGeneratorRepository: WalletGeneratorRepository,
    private val authRepository: AuthRepository,
    state: SavedStateHandle,
) : BaseViewModel(router) {

    private var busy: Boolean = false
    /**
     * Read from the saved state only on first use.
     */
    private val mnemonic: String by lazy { state.requireArgument<String>("MNEMONIC") }
    /**
     * Only networks in the release group are offered.
     */
    private val networks = arrayListOf<NetworkTypeEnum>().apply {
        addAll(NetworkTypeEnum.values().filter { it.isInReleaseGroup })
    }
    private val _networkItems = MutableLiveData<Boolean>()
    val networkItems = _networkItems
    val selectedNetworks = arrayListOf<NetworkTypeEnum>()
    /**
     * Items are built once in the same order as networks, so equal indexes refer to the same
     * network.
     */
    val networkItemsState = MutableLiveData<List<NetworkItem>>().apply {
        val items = networks.map {
            NetworkItem(
                it.walletIcon,
                2,
                it.networkName,
                it.apiName,
                false,
                false
            )
        }
        postValue(items)
    }
    private val walletMutex = Mutex()
}
