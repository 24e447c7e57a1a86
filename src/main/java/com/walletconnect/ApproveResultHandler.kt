package com.walletconnect

import kotlin.Unit

/** PIN_RESULT_SUCCESS on the review screen: the PIN asked for the swap is given, so the swap is sent. */
class ApproveResultHandler(private val fragment: SwapReviewFragment) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val viewModel = fragment.getStateViewModel()
        viewModel.launchTracked("send swap") { SendSwapTransactionCoroutine(viewModel).invokeSuspend() }
    }
}
