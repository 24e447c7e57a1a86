/*
 * Holds a suspend block and runs it on invoke, returning its result.
 */
package com.walletconnect

class OnUiCoroutine(
    private val block: suspend () -> Any?,
) {
    suspend operator fun invoke(): Any? {
        return block.invoke()
    }
}
