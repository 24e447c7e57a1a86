/*
 * Receives a success or failure result together with its context.
 */
package com.walletconnect

public interface Continuation<in T> {
    public val context: CoroutineContext
    public fun resumeWith(result: Result<T>)
}
