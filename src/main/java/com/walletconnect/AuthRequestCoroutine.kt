/*
 * When invoked, publishes an incoming auth request on the use case's mutableEvents flow as an
 * OnAuthRequest event. The event carries the request id, the topic as a plain string, the
 * requester from the params and the verify context.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.model.WCRequest
import com.walletconnect.android.verify.data.model.VerifyContext
import com.walletconnect.auth.common.json_rpc.AuthParams
import kotlinx.coroutines.CoroutineScope

class AuthRequestCoroutine(
    private val useCase: OnAuthRequestUseCase,
    private val request: WCRequest,
    private val params: AuthParams.RequestParams,
    private val context: VerifyContext
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Emit suspends the caller until the flow accepts the event.
        useCase.mutableEvents.emit(AuthEvents.OnAuthRequest(request.id, request.topic.value, params.requester, context))
    }
}
