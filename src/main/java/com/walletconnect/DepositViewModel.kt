package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.domain.NetworkTypeEnum

/** The wallet a deposit sheet shows, read from the sheet's WALLET_NAME, WALLET_ADDRESS and NETWORK_NAME arguments. */
class DepositViewModel(router: Router, state: SavedStateHandle) : BaseViewModel(router) {
    val depositData = MutableLiveData(
        DepositData(
            state.requireArgument("WALLET_NAME"),
            state.requireArgument("WALLET_ADDRESS"),
            NetworkTypeEnum.findByApiName(state.requireArgument("NETWORK_NAME")),
        )
    )
}

data class DepositData(val walletName: String, val walletAddress: String, val network: NetworkTypeEnum)
