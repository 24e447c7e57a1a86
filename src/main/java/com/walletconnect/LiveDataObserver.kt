/*
 * Wraps a one-argument Kotlin function as a LiveData Observer that passes each changed value to
 * that function.
 */
package com.walletconnect

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver<T>(private val function: Function1<T?, *>) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function1<T?, *> = function

    /**
     * Two wrappers of equal functions compare equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            function == other.getFunctionDelegate()
        else
            false
    }

    override fun hashCode(): Int = function.hashCode()
}
