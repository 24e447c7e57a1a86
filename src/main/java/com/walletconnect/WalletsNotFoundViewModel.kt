package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.sync.Mutex
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.domain.NetworkTypeEnum

class WalletsNotFoundViewModel(
    router: Router,
    val authScreens: AuthScreens,
    val walletRepository: WalletRepository,
    val walletGeneratorRepository: WalletGeneratorRepository,
    val authRepository: AuthRepository,
    state: SavedStateHandle,
) : BaseViewModel(router) {

    private var busy: Boolean = false
    /**
     * Read from the saved state only on first use.
     */
    val mnemonic = lazy { state.requireArgument<String>("MNEMONIC") }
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
    val walletMutex = Mutex()
    private var policyAccepted = false

    fun walletMnemonic(): String = mnemonic.value

    fun apiWalletToEntity(wallet: ApiWalletDto, privateKey: String, mnemonic: String, isImported: Boolean) =
        WalletMappers.apiWalletToEntity(wallet, privateKey, mnemonic, isImported)

    /** A tapped row's network is chosen for the new wallets, or left out again. */
    fun onNetworkClicked(position: Int) {
        val network = networks[position]
        if (!selectedNetworks.remove(network)) selectedNetworks.add(network)
        networkItemsState.value = networkItemsState.value?.mapIndexed { i, item -> item.copy(selected = networks[i] in selectedNetworks) }
        onPolicyChecked(policyAccepted)
    }

    /** Create is offered once the policy is accepted and a network chosen. */
    fun onPolicyChecked(isChecked: Boolean) {
        policyAccepted = isChecked
        _networkItems.value = isChecked && selectedNetworks.isNotEmpty()
    }

    fun onCreateClicked() {
        if (busy) return
        busy = true
        launchTracked {
            showLoading()
            createAccountWallets()
            resetState()
            busy = false
        }
    }
}
