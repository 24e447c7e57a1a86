/*
 * Keeps the token list of the wallet chosen by the saved-state address and network. On creation it
 * collects the repository's wallet stream on an IO context and copies the matching wallet's tokens
 * into tokens on each emission.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.data.dto.wallet.TokenDto
import fenbenia.digital.domain.NetworkTypeEnum

class AddCustomTokenViewModel(router: Router,
                                       val walletRepository: WalletRepository,
                                       val tokenRepository: TokenRepository,
                                       val walletScreens: WalletScreens,
                                       private val state: SavedStateHandle) : BaseViewModel(router) {
    /**
     * Null until the first emission is handled, then replaced on each later one rather than
     * merged.
     */
    var tokens: List<TokenDto>? = null
    val walletAddress by lazy {
        // Lazy, so saved state is read on first use. The !! throws if no WALLET_ADDRESS was
        // passed.
        state.get<String>("WALLET_ADDRESS")!!
    }
    val networkType by lazy {
        NetworkTypeEnum.findByApiName(state.get<String>("NETWORK_NAME"))
    }
    val mutableUiState = MutableLiveData<AddTokenResult>()

    init {
        launchTracked {
            withIoContext {
                // collectLatest drops handling of an older list when a newer one arrives. first
                // throws if no wallet matches both address and network, which ends the collection.
                walletRepository.getWallets().collectLatest { wallets ->
                    wallets.first {
                        it.walletAddress == walletAddress && it.networkType == networkType
                    }.let { wallet ->
                        tokens = wallet.tokens
                    }
                }
            }
        }
    }

}
