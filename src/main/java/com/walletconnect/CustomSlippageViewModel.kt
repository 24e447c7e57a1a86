package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal

/** The custom slippage screen: the typed or picked slippage, and the confirmed one sent back to the swap screen. */
class CustomSlippageViewModel(router: Router, state: SavedStateHandle) : BaseViewModel(router) {
    val slippage = MutableLiveData(state.get<String>("SLIPPAGE")?.toBigDecimalOrNull() ?: BigDecimal("0.5"))
    val displayedSlippage = slippage
    val confirmedSlippage = MutableLiveData<BigDecimal>()
    val result = confirmedSlippage

    fun selectSlippage(value: BigDecimal) {
        slippage.value = value
    }

    companion object {
        val SLIPPAGE_STEP = BigDecimal("0.1")
    }
}
