package com.walletconnect

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionHolder {

    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*>? {
        return function
    }

    /**
     * Two observers wrapping the same function compare equal, and hashCode follows the function,
     * so removal works with a fresh wrapper.
     */
    override fun equals(other: Any?): Boolean {
        val sameCallback = other is Observer<*> && other is FunctionHolder && function == other.getFunctionDelegate()
        return sameCallback
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
