package com.walletconnect

import androidx.lifecycle.MutableLiveData
import fenbenia.digital.data.dto.wallet.PriorityEnum

/**
 * A view model of a screen that pays a network fee: the fee tiers it loaded, and the fee row's
 * actions (custom fee, a priority picked, the fee to refresh), each overridden by the screens that
 * offer it.
 */
abstract class BaseViewModel2(router: Router) : BaseViewModel(router) {
    val feeState = MutableLiveData<FeeState>()

    open fun onCustomClick() {}

    open fun setPriority(priority: PriorityEnum) {}

    open fun onPriorityChanged(priority: PriorityEnum) {}

    open fun updateGasFee() {}
}
