/*
 * Sets up the engine in two stages. First, on the IO dispatcher, it splits the sessions from
 * getListOfSessionVOsWithoutMetadata by whether isValid rejects their b. The rejected ones have
 * their keys removed and are passed to c, while the rest are batch-subscribed by topic. Any
 * exception is handed to reportSetupError. It then starts four flow collectors in scope, each only
 * if its job field L, M, N or O is still null, so a repeated call does not start duplicates.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class SignEngineSetupAction(private val engine: SignEngine) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        with(engine) {
            // supervisorScope suspends until the launched child finishes, so the collectors below
            // start only after session handling ends.
            supervisorScope {
                launch(Dispatchers.IO) {
                    try {
                        with(f) {
                            val (acknowledgedSessions, unacknowledgedSessions) = getListOfSessionVOsWithoutMetadata()
                                .partition { !isValid(it.b) }
                                .let { (acknowledgedSessions, unacknowledgedSessions) -> acknowledgedSessions.map { it.a } to unacknowledgedSessions }

                            acknowledgedSessions
                                .forEach { session ->
                                    engine.e.removeKeys(session.a)
                                    c(session)
                                }

                            // Every remaining topic goes out in one batch request; failures go to
                            // ErrorHandler.
                            unacknowledgedSessions
                                .map { it.a.a }
                                .let { topics ->
                                    engine.a.batchSubscribe(topics, onFailure = ErrorHandler(engine))
                                }
                        }
                    } catch (error: Exception) {
                        // Catching here lets setup go on to start the collectors.
                        scope.launch { reportSetupError(engine, error) }
                    }
                }
            }

            if (L == null) {
                L = a.clientSyncJsonRpc.map { wcRequest -> wcRequest }.onEach(ClientRequestHandler(engine)).launchIn(scope)
            }
            if (M == null) {
                M = a.peerResponse.map { wcResponse -> wcResponse }.onEach(CollectJsonRpcResponsesContinuation(engine)).launchIn(scope)
            }
            if (N == null) {
                // Three error sources share one collector.
                N = merge(a.internalErrors, h.findWrongMethodsFlow, o.errors).onEach(SignEngineErrorCollector(engine)).launchIn(scope)
            }
            if (O == null) {
                // Eleven event sources are merged so that one SignEngineCollectSignEventsCoroutine
                // handles them all.
                O = merge(
                    p.events,
                    B.f,
                    C.f,
                    z.f,
                    D.d,
                    A.i,
                    E.d,
                    H.h,
                    I.g,
                    J.d,
                    K.b
                ).onEach(SignEngineCollectSignEventsCoroutine(engine)).launchIn(scope)
            }
        }
    }
}
