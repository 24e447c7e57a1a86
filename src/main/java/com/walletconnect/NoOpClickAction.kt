/*
 * Shared click callback that does nothing, for APIs requiring an action.
 */
package com.walletconnect

import kotlin.Unit

object NoOpClickAction : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
