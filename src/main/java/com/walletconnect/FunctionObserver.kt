package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observers are equal and hash alike whenever they wrap the same function, whatever the wrapper
 * class, so removal works with a fresh wrapper.
 */
class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}
