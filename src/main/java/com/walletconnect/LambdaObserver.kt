/*
 * Adapts an untyped one-argument function to Observer2 by passing each value through an unchecked
 * cast. Equality and hash follow the wrapped function, so fresh wrappers match.
 */
package com.walletconnect

class LambdaObserver(private val function: Function1<*, *>) : Observer2, FunctionHolder {
    override fun getFunction(): Function1<*, *> = function

    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Any>).invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer2 && other is FunctionHolder && function == other.getFunction()

    override fun hashCode(): Int = function.hashCode()
}
