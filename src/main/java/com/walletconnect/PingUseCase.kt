/*
 * Pings a topic. If the topic has a valid session, a session ping JSON-RPC request is published
 * with a thirty-second TTL. A publish failure is logged and sent to onError. A publish success
 * launches PingResponseCoroutine with the timeout, both callbacks, the payload and the topic. A
 * topic with no valid session is treated as a pairing topic: the ping goes through
 * PairingInterface, and its success or error is passed to the caller's callbacks.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.Core
import com.walletconnect.android.internal.common.model.IrnParams
import com.walletconnect.android.internal.common.model.Tags
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import com.walletconnect.android.internal.common.scope
import com.walletconnect.android.internal.utils.Time
import com.walletconnect.android.pairing.client.PairingInterface
import com.walletconnect.foundation.util.Logger
import com.walletconnect.sign.common.model.vo.clientsync.session.SignRpc
import com.walletconnect.sign.common.model.vo.clientsync.session.params.SignParams
import com.walletconnect.sign.engine.use_case.calls.PingUseCaseInterface
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.time.Duration

internal class PingUseCase(
    private val jsonRpcInteractor: JsonRpcInteractorInterface,
    private val sessionService: SequenceStorage,
    private val pairingInterface: PairingInterface,
    private val logger: Logger,
) : PingUseCaseInterface {
    /**
     * The ping call returns once publishing has been started; it does not wait for the response.
     */
    override suspend fun ping(topic: String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit, timeout: Duration) = supervisorScope {
        if (sessionService.isSessionValid(Topic(topic))) {
            val pingPayload = SignRpc.SessionPing(params = SignParams.a())
            jsonRpcInteractor.publishJsonRpcRequest(Topic(topic), IrnParams(Tags.SESSION_PING, Ttl(Time.THIRTY_SECONDS)), pingPayload,
                onSuccess = {
                    logger.log("Ping sent successfully")

                    scope.launch(
                        block = PingResponseCoroutine(timeout, onError, this@PingUseCase, pingPayload, onSuccess, topic, null)
                    )
                },
                onFailure = {
                    logger.log("Ping sent error: $it")
                    onError(it)
                })
        } else {
            // Success reports the topic from the pairing result, which may differ from the topic
            // passed in.
            pairingInterface.ping(Core.Params.Ping(topic), object : Core.Listeners.PairingPing {
                override fun onSuccess(pingSuccess: Core.Model.Ping.Success) {
                    onSuccess(pingSuccess.topic)
                }

                override fun onError(pingError: Core.Model.Ping.Error) {
                    onError(pingError.error)
                }
            })
        }
    }
}
