/*
 * Does nothing when invoked; used as an inert toolbar close action.
 */
package com.walletconnect

import kotlin.Unit

object ToolbarNoOpClose : Function0<Unit> {
    override fun invoke() {
    }
}
