package com.walletconnect

import kotlin.Unit

/** A verified PIN: the screen that asked for it gets the result, and the PIN screen closes. */
class UnlockHandler(private val fragment: PinFragment) : (Unit?) -> Unit {
    override fun invoke(unit: Unit?) {
        fragment.setResult(Unit, "PIN_RESULT_SUCCESS")
        fragment.getStateViewModel().onBackPressed()
    }
}
