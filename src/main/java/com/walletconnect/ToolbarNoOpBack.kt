/*
 * Does nothing when invoked; used as a toolbar back action with no effect.
 */
package com.walletconnect

import kotlin.Unit

object ToolbarNoOpBack : Function0<Unit> {
    override fun invoke() {
    }
}
