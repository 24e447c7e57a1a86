/*
 * Checks a session request against the stored session for its topic, publishes it as a JSON-RPC
 * request and then watches for the peer's answer. The checks run in order: a known topic, expiry
 * bounds, non-empty fields with a CAIP-2 chain id, and the chain listed under the requested
 * namespace. Any failed check throws before anything is sent. After a successful publish the
 * caller gets the request id, and a coroutine waits for the matching peer response; a timeout goes
 * to the errors flow, not to onFailure.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.exception.CannotFindSequenceForTopic
import com.walletconnect.android.internal.common.exception.InvalidExpiryException
import com.walletconnect.android.internal.common.model.Expiry
import com.walletconnect.android.internal.common.model.IrnParams
import com.walletconnect.android.internal.common.model.SDKError
import com.walletconnect.android.internal.common.model.Tags
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import com.walletconnect.android.internal.common.scope
import com.walletconnect.android.internal.utils.CoreValidator
import com.walletconnect.android.internal.utils.Time
import com.walletconnect.foundation.util.Logger
import com.walletconnect.sign.common.model.vo.clientsync.session.SignRpc
import com.walletconnect.sign.common.model.vo.clientsync.session.params.SignParams
import com.walletconnect.sign.common.model.vo.clientsync.session.payload.SessionRequestVO
import com.walletconnect.sign.engine.model.EngineDO
import com.walletconnect.sign.engine.use_case.calls.SessionRequestUseCaseInterface
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeout

internal class SessionRequestUseCase(
    private val jsonRpcInteractor: JsonRpcInteractorInterface,
    private val logger: Logger,
    private val sequenceStorage: SequenceStorage,
) : SessionRequestUseCaseInterface {

    /**
     * Has no replay or buffer, so a timeout error emitted while nobody collects is lost.
     */
    private val mutableErrors = MutableSharedFlow<SDKError>()
    override val errors: SharedFlow<SDKError> = mutableErrors.asSharedFlow()

    @Suppress("LongMethod")
    override suspend fun sessionRequest(request: EngineDO.d, onSuccess: (Long) -> Unit, onFailure: (Throwable) -> Unit) = supervisorScope {
        val topic: String = request.a
        val namespace: String = request.b
        val method: String = request.c
        val chainId: String = request.d

        // Fails before any field checks if no valid sequence exists for the topic.
        if (!sequenceStorage.isSequenceValid(Topic(topic))) {
            throw CannotFindSequenceForTopic("Cannot find sequence for given topic: $topic")
        }

        // Current time in seconds, used to turn the absolute expiry into a relative ttl and
        // timeout below.
        val now: Long = TimeUnit.SECONDS.convert(Date().time, TimeUnit.MILLISECONDS)
        if (!CoreValidator.isExpiryWithinBounds(request.e ?: Expiry(300L))) throw InvalidExpiryException()

        if (method.isEmpty() || namespace.isEmpty() || topic.isEmpty() || chainId.isEmpty() || !CoreValidator.isChainIdCAIP2Compliant(chainId)) {
            throw MissingDappDetailsException()
        }

        // Maps the session's namespaces to chain lists so the requested chain can be looked up
        // under its namespace.
        val requiredNamespaces: Map<String, List<String>> = NamespaceValidator.toChainsByNamespace(sequenceStorage.getSessionByTopic(Topic(topic)).namespaces)
        val namespaceChains: List<String>? = requiredNamespaces[namespace]

        // A namespace missing from the session and a chain not listed under it both reject the
        // request.
        if (namespaceChains == null || namespaceChains.contains(chainId).not()) {
            throw UnauthorizedMethodException()
        }

        val sessionRequest = SignRpc.SessionRequest(
            params = SignParams.SessionRequestParams(
                SessionRequestVO(namespace, method, null),
                chainId
            )
        )
        // With an expiry of now+600 this yields 600 seconds; without an expiry it is five minutes.
        val defaultTtl = request.e?.seconds?.minus(now) ?: Time.FIVE_MINUTES_IN_SECONDS
        // The ttl is raised to at least five minutes, so an expiry of now+120 still publishes with
        // a 300-second ttl.
        val irnParams = IrnParams(Tags.SESSION_REQUEST, ttl = Ttl(defaultTtl.coerceAtLeast(Time.FIVE_MINUTES_IN_SECONDS)), true)
        jsonRpcInteractor.publishJsonRpcRequest(
            Topic(topic),
            irnParams = irnParams,
            sessionRequest,
            onSuccess = {
                logger.log("Session request sent successfully")
                onSuccess(sessionRequest.a)
                scope.launch {
                    // Waits for the peer's answer until the request expires
                    try {
                        // The timeout has no floor: an expiry of now+120 waits 120000 ms, while no
                        // expiry waits 300000 ms.
                        withTimeout(TimeUnit.SECONDS.toMillis(request.e?.seconds?.minus(now) ?: Time.FIVE_MINUTES_IN_SECONDS)) {
                            jsonRpcInteractor.peerResponse
                                .filter { response -> response.response.id == sessionRequest.a }
                                .first()
                        }
                    } catch (e: TimeoutCancellationException) {
                        // Only a timeout is caught; once the matching response arrives it is taken
                        // and discarded.
                        mutableErrors.emit(SDKError(e))
                    }
                }
            },
            onFailure = { error ->
                logger.error("Sending session request error: $error")
                onFailure(error)
            },
        )
    }
}
