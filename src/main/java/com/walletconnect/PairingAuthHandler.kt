/*
 * Prepares a pairing topic for an incoming auth request and exposes a shared flow of engine events
 * for collectors. activatePairing derives every update it sends to the pairing controller from the
 * topic and the request parameters. The event flow handed out is a read-only view over a mutable
 * flow, which stays public so other code can emit into it.
 */
package com.walletconnect

import com.walletconnect.android.Core
import com.walletconnect.android.internal.common.model.AppMetaDataType
import com.walletconnect.android.internal.common.model.Expiry
import com.walletconnect.android.internal.common.model.type.EngineEvent
import com.walletconnect.android.internal.common.signing.cacao.CacaoVerifier
import com.walletconnect.android.internal.utils.Time
import com.walletconnect.android.pairing.client.PairingInterface
import com.walletconnect.android.pairing.handler.PairingControllerInterface
import com.walletconnect.android.pairing.model.mapper.toClient
import com.walletconnect.auth.common.json_rpc.AuthParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PairingAuthHandler(
    val pairingInterface: PairingInterface,
    private val pairingControllerInterface: PairingControllerInterface,
    val cacaoVerifier: CacaoVerifier,
) {
    val mutableEngineEvents = MutableSharedFlow<EngineEvent>()
    val engineEvents: SharedFlow<EngineEvent> = mutableEngineEvents.asSharedFlow()

    fun activatePairing(topic: Topic, requestParams: AuthParams.RequestParams) {
        val topicValue = topic.value
        // The new expiry comes from Time.MONTH_IN_SECONDS, not from any value in the request.
        val expiry = Expiry(Time.MONTH_IN_SECONDS)
        val params = Core.Params.UpdateExpiry(topicValue, expiry)
        pairingControllerInterface.updateExpiry(params)
        val metaData = requestParams.requester.metadata
        // The requester's metadata is stored as the PEER's metadata for this topic.
        pairingControllerInterface.updateMetadata(
            Core.Params.UpdateMetadata(topic.value, metaData.toClient(), AppMetaDataType.PEER)
        )
        val p = Core.Params.Activate(topic.value)
        // Activation is sent last, after the expiry and peer metadata updates for the same topic.
        pairingControllerInterface.activate(p)
    }
}
