package com.walletconnect

import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.data.dto.AddressTypeEnum

/** The wallet a request screen was given (SELECTED_WALLET), if any. */
class WalletChoiceProvider(private val state: SavedStateHandle) : () -> TotalWalletModel? {
    override fun invoke() = state.get<TotalWalletModel>("SELECTED_WALLET")
}

/** The address type of the request's provider (PROVIDER). */
class AddressTypeProvider(private val state: SavedStateHandle) : () -> AddressTypeEnum {
    override fun invoke() = AddressTypeEnum.fromInPageProviderString(state.get<String>("PROVIDER"))
}
