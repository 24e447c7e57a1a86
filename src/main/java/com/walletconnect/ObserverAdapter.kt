/*
 * Adapts a Kotlin function into a LiveData Observer, with equality and hashCode based on the
 * wrapped function.
 */
package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?) = when {
        // Equal only to another FunctionAdapter observer whose delegate equals this function.
        other is Observer<*> && other is FunctionAdapter -> function == other.functionDelegate
        else -> false
    }

    override fun hashCode(): Int = function.hashCode()
}
