/*
 * Holds a custom token candidate. It reads the candidate from SavedStateHandle keys and exposes it
 * as live data for the confirmation screen.
 */
package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.data.dto.wallet.TokenMetadataDto
import fenbenia.digital.domain.NetworkTypeEnum

/** The view model of AddCustomTokenConfirmationFragment: the token passed by TokenRegistrationRequest, saved by addCustomToken. */
class WalletSession(
    router: Router,
    val state: SavedStateHandle,
    val tokenRepository: TokenRepository,
    val analyticsTracker: AnalyticsTracker,
) : BaseViewModel(router) {
    val walletAddress = lazy(WalletAddressProvider(this) as () -> String)
    /**
     * The !! throws if NETWORK_NAME is absent, but only when the lazy value is first read.
     */
    val networkType = lazy { NetworkTypeEnum.findByApiName(state.get<String>("NETWORK_NAME")!!) }
    /**
     * Only the address is made non-null, through orEmpty; name, symbol and decimals stay nullable.
     */
    val tokenMetadataLiveData = MutableLiveData(
        TokenMetadataDto(state.get<String>("TOKEN_ADDRESS").orEmpty(), state.get<String>("TOKEN_NAME"),
            state.get<String>("TOKEN_SYMBOL"), state.get<String>("TOKEN_DECIMALS")),
    )
    /**
     * A one-shot event with no payload.
     */
    val duplicationErrorLiveData = SingleLiveEvent<Unit>()
}
