package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext

// Outer block of WalletDetailsViewModel.hideToken, runs the inner block via withIoContext
class HideTokenLambda(
    private val viewModel: WalletDetailsViewModel,
    private val position: Int
) : suspend () -> Unit? {

    /**
     * Returns the inner block's result, which is null when it finds nothing to hide.
     */
    override suspend operator fun invoke(): Unit? =
        withIoContext(HideTokenInnerLambda(viewModel, position))
}
