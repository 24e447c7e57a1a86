package com.walletconnect

/** An observer that wraps a function, which LambdaObserver compares by (Kotlin's FunctionAdapter role). */
interface FunctionHolder {
    fun getFunction(): Function1<*, *>
}
