package com.walletconnect

import kotlin.Unit
import java.math.BigDecimal
import fenbenia.digital.databinding.FragmentCustomSlippageBinding

/** The custom slippage screen's view-model factory (the swap screens' factory builds CustomSlippageViewModel). */
class CustomSlippageComponent(@JvmField val component: AppComponent) {
    fun create() = component.swapViewModelFactory()
}

fun AppComponent.customSlippageComponent() = CustomSlippageComponent(this)

/** Shows the slippage in the field as "value %"; text that already reads as that value is left as typed. */
internal class SlippageObserver(private val binding: FragmentCustomSlippageBinding, private val fragment: CustomSlippageFragment) : (BigDecimal?) -> Unit {
    override fun invoke(slippage: BigDecimal?) {
        val shown = binding.customSlippageET.text.toString().replace('%', ' ').trim().toBigDecimalOrNull()
        if (slippage != null && shown?.compareTo(slippage) != 0) binding.customSlippageET.setText("${slippage.toPlainString()} %")
    }
}

/** The confirmed slippage goes back to the swap screen as CUSTOM_SLIPPAGE_RESULT, and this screen closes. */
internal class ResultObserver(private val fragment: CustomSlippageFragment) : (BigDecimal) -> Unit {
    override fun invoke(slippage: BigDecimal) {
        fragment.setResult(slippage, "CUSTOM_SLIPPAGE_RESULT")
        fragment.getStateViewModel().router.exit()
    }
}
