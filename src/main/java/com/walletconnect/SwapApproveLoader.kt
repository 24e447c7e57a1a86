/*
 * Loads swap approval state on the IO context by delegating to the state loader.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class SwapApproveLoader(private val viewModel: SwapApproveViewModel) {

    suspend fun load() {
        withIoContext {
            SwapApproveStateLoader(viewModel).load()
        }
    }
}
