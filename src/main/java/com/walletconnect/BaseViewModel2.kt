package com.walletconnect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import fenbenia.digital.data.dto.wallet.PriorityEnum

/** Base of the screens with a network fee picker: the fee tiers of the last estimate and the picker's hooks. */
abstract class BaseViewModel2(router: Router) : BaseViewModel(router) {
    val feeState = MutableLiveData<FeeState>()

    open fun onCustomClick() {}

    open fun onPriorityChanged(priority: PriorityEnum) {}

    open fun setPriority(priority: PriorityEnum) {}

    open fun updateGasFee() {}

    /** The speed sheet's options and their fees in coins, from the last estimate's tiers (the request's own fee is the site's). */
    val i: LiveData<MutableMap<GasPriceTypeEnum, String>> = feeState.map { fees ->
        mapOf(GasPriceTypeEnum.AVERAGE to fees.custom, GasPriceTypeEnum.SLOW to fees.low, GasPriceTypeEnum.FAST to fees.mid, GasPriceTypeEnum.MAX to fees.high)
            .mapNotNull { (type, gas) -> gas?.let { type to it.getMaxFeeEth().stripTrailingZeros().toPlainString() } }.toMap(mutableMapOf())
    }

    /** The speed sheet's pick: custom opens the fee screen, any other option becomes the priority. */
    fun onGasPriceChanged(type: GasPriceTypeEnum) = if (type == GasPriceTypeEnum.CUSTOM) onCustomClick() else onPriorityChanged(type.priority)
}
