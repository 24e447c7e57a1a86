/*
 * Handles an incoming auth request. An expiry outside the allowed bounds is answered at once with
 * RequestExpired. Otherwise resolveAttestationIdUseCase resolves a verify context, and its
 * callback launches AuthRequestCoroutine on the shared scope to go on with the request. An
 * exception raised before that hand-off is answered to the requester as a generic error naming the
 * topic, and is also emitted as an SDKError on mutableEvents.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.exception.Invalid
import com.walletconnect.android.internal.common.exception.Uncategorized
import com.walletconnect.android.internal.common.model.IrnParams
import com.walletconnect.android.internal.common.model.SDKError
import com.walletconnect.android.internal.common.model.Tags
import com.walletconnect.android.internal.common.model.WCRequest
import com.walletconnect.android.internal.common.scope
import com.walletconnect.android.internal.utils.CoreValidator
import com.walletconnect.android.internal.utils.Time
import com.walletconnect.auth.common.json_rpc.AuthParams
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

private suspend fun OnAuthRequestUseCase.handleAuthRequest(
    params: AuthParams.RequestParams,
    request: WCRequest,
): Unit = supervisorScope {
    // Every answer sent from here, error or not, uses this one tag and a one-day TTL.
    val irnParams = IrnParams(Tags.AUTH_REQUEST_RESPONSE, Ttl(Time.DAY_IN_SECONDS))
    try {
        if (!CoreValidator.isExpiryWithinBounds(params.expiry)) {
            jsonRpcInteractor.respondWithError(request, Invalid.RequestExpired, irnParams)
            return@supervisorScope
        }
        // The callback starts its own coroutine on scope rather than inside this supervisorScope,
        // so exceptions thrown there never reach the catch below.
        resolveAttestationIdUseCase.invoke(request.id, request.message, params.requester.metadata.url) { verifyContext ->
            scope.launch {
                supervisorScope {
                    AuthRequestCoroutine(this@handleAuthRequest, request, params, verifyContext)(this)
                }
            }
        }
    } catch (e: Exception) {
        jsonRpcInteractor.respondWithError(
            request,
            Uncategorized.GenericError("Cannot handle a auth request: ${e.message}, topic: ${request.topic}"),
            irnParams
        )
        mutableEvents.emit(SDKError(e))
    }
}
