package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import fenbenia.digital.data.dto.auth.TokenContractDto
import fenbenia.digital.domain.NetworkTypeEnum

/** The details page of a token's pager: the contract the pager was given, or the network when there is none. */
class TokenDetailsPageViewModel(router: Router, state: SavedStateHandle) : BaseViewModel(router) {
    @JvmField val token: String = state.requireArgument("TokenDetailsPageFragment::keyTokenName")
    @JvmField val tokenAddress: String = state.requireArgument("TokenDetailsPageFragment::keyTokenAddress")
    @JvmField val networkType = NetworkTypeEnum.findByApiName(state.requireArgument("TokenDetailsPageFragment::keyTokenNetwork"))
    private val tokenContract: TokenContractDto? = state["TOKEN_CONTRACT_DTO"]

    val contractSpecific = MutableLiveData<TokenContractDto?>()
    val currentNetworkType = MutableLiveData<NetworkTypeEnum>()
    val screenState = MutableLiveData(TokenDetailsPageState(token, tokenAddress))
    val reviewState = MutableLiveData<Pair<CharSequence, CharSequence>>(networkType.currencyName to tokenAddress)

    init {
        // Without a contract only the network is posted, and the page shows its error layout.
        if (tokenContract == null) currentNetworkType.value = networkType else contractSpecific.value = tokenContract
    }

    fun onAddressCopied() = showCopiedDialog()
}

/** The token's name and address the page shows above its market data. */
data class TokenDetailsPageState(val name: String, val address: String)

class TokenDetailsPageComponent(@JvmField val appComponent: AppComponent) {
    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer { with(appComponent) { TokenDetailsPageViewModel(routerProvider.get(), createSavedStateHandle()) } }
    }
}

fun AppComponent.tokenDetailsPageComponent() = TokenDetailsPageComponent(this)
