package com.walletconnect

/**
 * Observers are equal and hash alike whenever they wrap the same function, whatever the wrapper
 * class.
 */
class FunctionObserver(private val function: Function1<*, *>) : Observer2, FunctionHolder {
    override fun getFunction(): Function1<*, *> = function

    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Any>).invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer2 && other is FunctionHolder && function == other.getFunction()

    override fun hashCode(): Int = function.hashCode()
}
