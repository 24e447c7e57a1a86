/*
 * Resets the browser repository's Venom session inside withIoContext, suspending until the reset
 * finishes.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel

suspend fun InPageViewModel.removeAllSubscriptions() {
    withIoContext {
        browserRepository.resetVenomSession()
    }
}
