package com.walletconnect

import androidx.lifecycle.MutableLiveData
import fenbenia.digital.data.dto.wallet.PriorityEnum

/** Base of the screens with a network fee picker: the fee tiers of the last estimate and the picker's hooks. */
abstract class BaseViewModel2(router: Router) : BaseViewModel(router) {
    val feeState = MutableLiveData<FeeState>()

    open fun onCustomClick() {}

    open fun onPriorityChanged(priority: PriorityEnum) {}

    open fun setPriority(priority: PriorityEnum) {}

    open fun updateGasFee() {}
}
