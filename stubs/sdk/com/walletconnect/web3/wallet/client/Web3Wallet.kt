// Stand-in for the WalletConnect Kotlin SDK's Web3Wallet client (com.walletconnect:web3wallet). There is no relay here:
// initialize keeps its core and reports success, the delegate is kept, and proposals, sessions and pending requests live
// in memory, where the calls read and change them. Nothing is sent to a peer and no peer ever answers: the answers
// to a session's requests are kept, by session topic, as the peer would get them.
package com.walletconnect.web3.wallet.client

import com.walletconnect.android.Core
import com.walletconnect.android.CoreInterface
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each call reads or changes only the four maps below; pair goes through the core stored by
 * initialize, so it throws until initialize has run, and no call here invokes the delegate, which
 * the SDK uses to report proposals and requests.
 */
object Web3Wallet {
    interface WalletDelegate {
        fun onSessionProposal(sessionProposal: Wallet.Model.SessionProposal, verifyContext: Wallet.Model.VerifyContext)
        fun onSessionRequest(sessionRequest: Wallet.Model.SessionRequest, verifyContext: Wallet.Model.VerifyContext)
        fun onSessionDelete(sessionDelete: Wallet.Model.SessionDelete)
        fun onSessionSettleResponse(settleSessionResponse: Wallet.Model.SettledSessionResponse)
        fun onSessionUpdateResponse(sessionUpdateResponse: Wallet.Model.SessionUpdateResponse)
        fun onConnectionStateChange(state: Wallet.Model.ConnectionState)
        fun onAuthRequest(authRequest: Wallet.Model.AuthRequest, verifyContext: Wallet.Model.VerifyContext)
        fun onError(error: Wallet.Model.Error)
    }

    lateinit var coreClient: CoreInterface
        private set
    var walletDelegate: WalletDelegate? = null
        private set

    /** Proposals by proposer public key, sessions by topic, pending requests and the answers sent by session topic. */
    val proposals = ConcurrentHashMap<String, Wallet.Model.SessionProposal>()
    val sessions = ConcurrentHashMap<String, Wallet.Model.Session>()
    val pendingRequests = ConcurrentHashMap<String, MutableList<Wallet.Model.SessionRequest>>()
    val responses = ConcurrentHashMap<String, MutableList<Wallet.Model.JsonRpcResponse>>()

    fun initialize(params: Wallet.Params.Init, onSuccess: () -> Unit = {}, onError: (Wallet.Model.Error) -> Unit) {
        coreClient = params.core
        onSuccess()
    }

    fun setWalletDelegate(delegate: WalletDelegate) {
        walletDelegate = delegate
    }

    fun pair(params: Wallet.Params.Pair, onSuccess: (Wallet.Params.Pair) -> Unit = {}, onError: (Wallet.Model.Error) -> Unit) {
        coreClient.getPairing().pair(Core.Params.Pair(params.uri), { onSuccess(params) }, { onError(Wallet.Model.Error(it.throwable)) })
    }

    fun approveSession(
        params: Wallet.Params.SessionApprove,
        onSuccess: (Wallet.Params.SessionApprove) -> Unit = {},
        onError: (Wallet.Model.Error) -> Unit
    ) {
        val proposal = proposals.remove(params.proposerPublicKey) ?: return onError(noProposal(params.proposerPublicKey))
        val metaData = Core.Model.AppMetaData(proposal.name, proposal.description, proposal.url, proposal.icons.map { it.toString() }, proposal.redirect)
        val topic = UUID.randomUUID().toString().replace("-", "")
        // Expiry is in epoch seconds, seven days on, like the SDK's sessions: approving at T gives
        // T + 604800.
        sessions[topic] = Wallet.Model.Session(
            proposal.pairingTopic, topic, System.currentTimeMillis() / 1000 + 7 * 24 * 3600,
            proposal.requiredNamespaces, proposal.optionalNamespaces, params.namespaces, metaData
        )
        onSuccess(params)
    }

    fun rejectSession(
        params: Wallet.Params.SessionReject,
        onSuccess: (Wallet.Params.SessionReject) -> Unit = {},
        onError: (Wallet.Model.Error) -> Unit
    ) {
        if (proposals.remove(params.proposerPublicKey) == null) return onError(noProposal(params.proposerPublicKey))
        onSuccess(params)
    }

    fun updateSession(
        params: Wallet.Params.SessionUpdate,
        onSuccess: (Wallet.Params.SessionUpdate) -> Unit = {},
        onError: (Wallet.Model.Error) -> Unit
    ) {
        val session = sessions[params.sessionTopic] ?: return onError(noSession(params.sessionTopic))
        sessions[params.sessionTopic] = session.copy(namespaces = params.namespaces)
        onSuccess(params)
    }

    fun disconnectSession(
        params: Wallet.Params.SessionDisconnect,
        onSuccess: (Wallet.Params.SessionDisconnect) -> Unit = {},
        onError: (Wallet.Model.Error) -> Unit
    ) {
        sessions.remove(params.sessionTopic) ?: return onError(noSession(params.sessionTopic))
        pendingRequests.remove(params.sessionTopic)
        onSuccess(params)
    }

    fun respondSessionRequest(
        params: Wallet.Params.SessionRequestResponse,
        onSuccess: (Wallet.Params.SessionRequestResponse) -> Unit = {},
        onError: (Wallet.Model.Error) -> Unit
    ) {
        // The answer is stored in responses rather than sent, and only if a pending request with
        // its id was removed from that topic.
        val answered = pendingRequests[params.sessionTopic]?.removeIf { it.request.id == params.jsonRpcResponse.id } ?: false
        if (!answered) return onError(Wallet.Model.Error(IllegalStateException("No pending request ${params.jsonRpcResponse.id} on ${params.sessionTopic}")))
        responses.computeIfAbsent(params.sessionTopic) { CopyOnWriteArrayList() }.add(params.jsonRpcResponse)
        onSuccess(params)
    }

    fun getActiveSessionByTopic(topic: String): Wallet.Model.Session? = sessions[topic]

    fun getListOfActiveSessions(): List<Wallet.Model.Session> = sessions.values.toList()

    fun getPendingListOfSessionRequests(topic: String): List<Wallet.Model.SessionRequest> =
        pendingRequests[topic]?.toList().orEmpty()

    private fun noProposal(key: String) = Wallet.Model.Error(IllegalStateException("No proposal from $key"))

    private fun noSession(topic: String) = Wallet.Model.Error(IllegalStateException("No session for topic $topic"))
}
