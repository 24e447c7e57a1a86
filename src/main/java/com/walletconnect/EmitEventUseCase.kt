/*
 * Checks a session event and then publishes it to the topic as a JSON-RPC request. emit runs its
 * checks in a fixed order: b.i must accept the topic, session.q must be true, the event must be
 * well formed, and its name and chain id must match the map built from session.j. Any failed check
 * throws before anything is sent. Only the publish outcome goes through the callbacks, logged via
 * c first.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.exception.CannotFindSequenceForTopic
import com.walletconnect.android.internal.common.model.IrnParams
import com.walletconnect.android.internal.common.model.Tags
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import com.walletconnect.android.internal.utils.CoreValidator
import com.walletconnect.android.internal.utils.Time
import com.walletconnect.foundation.util.Logger
import com.walletconnect.sign.common.model.vo.clientsync.session.SignRpc
import com.walletconnect.sign.common.model.vo.clientsync.session.params.SignParams
import com.walletconnect.sign.common.model.vo.clientsync.session.payload.SessionEventVO
import com.walletconnect.sign.engine.model.EngineDO
import com.walletconnect.sign.engine.use_case.calls.EmitEventUseCaseInterface
import kotlinx.coroutines.supervisorScope

internal class EmitEventUseCase(
    private val a: JsonRpcInteractorInterface,
    private val c: Logger,
    private val b: f26
) : EmitEventUseCaseInterface {

    override suspend fun emit(
        topic: String,
        event: EngineDO.Event,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ): Unit = supervisorScope {
        // Exceptions thrown inside supervisorScope reach the caller of emit directly; onFailure
        // never sees these check failures.
        if (!b.i(Topic(topic))) {
            throw CannotFindSequenceForTopic("Cannot find sequence for given topic: $topic")
        }

        val session = b.d(Topic(topic))

        if (!session.q) {
            throw o87("The emit() was called by the unauthorized peer. Must be called by controller client.")
        }
        // The event needs data, a name and a CAIP-2 compliant chain id
        if (event.data.isEmpty() || event.name.isEmpty() || event.chainId.isEmpty() ||
            !CoreValidator.isChainIdCAIP2Compliant(event.chainId)
        ) {
            throw v23()
        }

        val relayChainIds = w66.a(session.j)

        // The name must be a key whose list holds the chain id, e.g. a map of "chainChanged" to
        // ["eip155:1"] accepts chain "eip155:1" but throws for "eip155:5".
        if (relayChainIds[event.name] == null || !relayChainIds[event.name]!!.contains(event.chainId)) {
            throw m87()
        }

        val request = SignRpc.SessionEvent(
            params = SignParams.EventParams(
                event = SessionEventVO(event.name, event.data),
                chainId = event.chainId
            )
        )
        // Tagged as a session event, with a time-to-live of five minutes expressed in seconds.
        val irnParams = IrnParams(Tags.SESSION_EVENT, Ttl(Time.FIVE_MINUTES_IN_SECONDS), true)
        a.publishJsonRpcRequest(
            topic = Topic(topic),
            params = irnParams,
            payload = request,
            onSuccess = {
                c.log("Event sent successfully")
                onSuccess()
            },
            onFailure = { error ->
                c.error("Sending event error: $error")
                onFailure(error)
            }
        )
    }
}
