// Stand-in for the WalletConnect Kotlin SDK's CoreClient (com.walletconnect:android-core). There is no relay client here:
// initialize keeps what it is given; a pairing URI (wc:<topic>@<version>?...) is parsed and its topic kept in memory, and
// nothing is sent to a peer.
package com.walletconnect.android

import android.app.Application
import com.walletconnect.android.pairing.client.PairingInterface
import com.walletconnect.android.relay.ConnectionType
import java.util.Collections

object CoreClient : CoreInterface {
    var metaData: Core.Model.AppMetaData? = null
        private set
    var relayServerUrl: String? = null
        private set
    var connectionType: ConnectionType? = null
        private set
    var application: Application? = null
        private set
    private var onError: ((Core.Model.Error) -> Unit)? = null
    val pairingTopics: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    private val pairing = object : PairingInterface {
        override fun pair(pair: Core.Params.Pair, onSuccess: (Core.Params.Pair) -> Unit, onError: (Core.Model.Error) -> Unit) {
            val topic = pair.uri.removePrefix("wc:").substringBefore('@')
            if (!pair.uri.startsWith("wc:") || topic.isEmpty() || '@' !in pair.uri) {
                onError(Core.Model.Error(IllegalArgumentException("Malformed pairing URI: ${pair.uri}")))
                return
            }
            pairingTopics.add(topic)
            onSuccess(pair)
        }
    }

    fun initialize(
        metaData: Core.Model.AppMetaData,
        relayServerUrl: String,
        connectionType: ConnectionType,
        application: Application,
        onError: (Core.Model.Error) -> Unit
    ) {
        this.metaData = metaData
        this.relayServerUrl = relayServerUrl
        this.connectionType = connectionType
        this.application = application
        this.onError = onError
    }

    override fun getPairing(): PairingInterface = pairing
}
