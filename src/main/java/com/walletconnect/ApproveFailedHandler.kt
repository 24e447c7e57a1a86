package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.swap.SwapErrorReason

/** RESULT_APPROVE_FAILED: the approval of the token (its symbol is the result) failed. */
class ApproveFailedHandler(private val fragment: SwapReviewFragment) : (String) -> Unit {
    override fun invoke(symbol: String) {
        fragment.getStateViewModel().swapError.value = SwapErrorReason.ApproveFailed(symbol)
    }
}
