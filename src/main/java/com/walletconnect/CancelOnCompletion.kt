/*
 * A completion handler that, when invoked with a cause or with null, cancels both the cancellation
 * signal and the job.
 */
package com.walletconnect

import kotlin.Unit
import android.os.CancellationSignal
import kotlinx.coroutines.Job

class CancelOnCompletion(
    private val cancellationSignal: CancellationSignal,
    private val job: Job
) : Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        cancellationSignal.cancel()
        job.cancel()
    }
}
