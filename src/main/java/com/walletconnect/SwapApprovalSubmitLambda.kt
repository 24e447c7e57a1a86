/*
 * Callback that sets the swap permission to pending approval and starts observing the pending
 * transaction for the received string.
 */
package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.swap.SwapPermissionState
import kotlin.jvm.internal.Lambda

class `SwapApprovalSubmitLambda`(
    private val viewModel: SwapReviewFragment
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p1: String): Unit {
        val rm = viewModel.getStateViewModel()
        rm.permissionState.value = SwapPermissionState.PENDING_APPROVE
        // Cancelling the previous job first stops two observers running together.
        rm.pendingJob?.cancel()
        rm.pendingJob = rm.launchTracked(null, block = {
            rm.observePendingTransaction(p1)
        })
    }

}
