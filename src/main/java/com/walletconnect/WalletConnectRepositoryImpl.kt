package com.walletconnect

import kotlin.Unit
import com.walletconnect.web3.wallet.client.Wallet
import com.walletconnect.web3.wallet.client.Web3Wallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.walletConnect.SessionInfoDto
import fenbenia.digital.data.dto.walletConnect.WalletConnectSessionRequestDto
import fenbenia.digital.data.entities.WalletEntity
import fenbenia.digital.domain.NetworkTypeEnum
import org.json.JSONObject
import java.util.Collections

/**
 * sessionEvents and walletDelegate live in the companion, so every instance shares them, while
 * pendingRequests belongs to each instance.
 */
class WalletConnectRepositoryImpl(
    private val accountRepository: SelectedWalletRepository,
    private val walletStore: WalletRepository,
    private val preferences: StringCodec
) : WalletConnectRepository {

    // Requests (topic to id) that were already forwarded as events
    private val pendingRequests: MutableList<Pair<String, Long>> = Collections.synchronizedList(ArrayList())

    /**
     * Rejects a pending session request with the "User Rejected Request" error.
     *
     * @param requestId The ID of the session request.
     * @param sessionTopic The session topic.
     */
    override fun storeSession(requestId: String, sessionTopic: String) {
        // requestId.toLong() throws NumberFormatException for a non-numeric id, so nothing is
        // sent. 4001 is passed together with the "User Rejected Request" message.
        val rejection = Wallet.Model.JsonRpcResponse.JsonRpcError(requestId.toLong(), message = "User Rejected Request", code = 4001)
        val response = Wallet.Params.SessionRequestResponse(sessionTopic, rejection)

        Web3Wallet.respondSessionRequest(
            response,
            { sessionRequestResponse ->
                sessionRequestResponse.jsonRpcResponse.id.toString()
                logDebug(null)
            }, { error ->
                CrashLogger.report(
                    "Wallet Connect",
                    "Error occurred. Please check the internet connection and check one more time.\n${error.throwable.localizedMessage.orEmpty()}"
                )
                error.throwable.stackTraceToString()
                logDebug(null)
            }
        )
    }

    companion object {
        /**
         * No replay and no buffer, so emit suspends until every current collector has received the
         * event, and events emitted while nothing collects are dropped.
         */
        val sessionEvents = MutableSharedFlow<WalletConnectEvent>()

        // Scope
        private val supervisorJob = SupervisorJob()
        /**
         * SupervisorJob keeps one failed launch from cancelling the scope or the others. IO moves
         * the suspending emit off the callback thread.
         */
        private val ioScope = CoroutineScope(Dispatchers.IO + supervisorJob)
        val walletDelegate: Web3Wallet.WalletDelegate = object : Web3Wallet.WalletDelegate {

            // Incoming requests are not emitted here. They reach sessionEvents through
            // getActiveSessions and invokeRequestForTopic.
            override fun onSessionRequest(
                sessionRequest: Wallet.Model.SessionRequest,
                verifyContext: Wallet.Model.VerifyContext
            ) {
                logDebug(null)
            }

            /**
             * Forwards a session proposal from a dApp as a session request event.
             */
            override fun onSessionProposal(
                sessionProposal: Wallet.Model.SessionProposal,
                verifyContext: Wallet.Model.VerifyContext
            ) {
                // Launch a coroutine on the IO scope to handle the proposal
                ioScope.launch {
                    // Extract the domain from the dApp URL
                    val urlEnv = sessionProposal.url
                    val environment = urlEnv.extractDomain()

                    // Extract session proposal data
                    val pairingTopic = sessionProposal.proposerPublicKey
                    val requiredNamespaces = sessionProposal.requiredNamespaces
                    val requiredNamespacesString = requiredNamespaces.mapValues { it.value.methods }
                    val requiredNamespacesChains = requiredNamespaces.mapValues { it.value.events }
                    // Missing methods become an empty list, while the other two fields are passed
                    // through as they are.
                    val requiredNamespacesMethods = requiredNamespaces.mapValues { it.value.chains ?: listOf() }
                    val optionalNamespaces = sessionProposal.optionalNamespaces
                    val optionalNamespacesString = optionalNamespaces.mapValues { it.value.methods }
                    val optionalNamespacesChains = optionalNamespaces.mapValues { it.value.events }
                    val optionalNamespacesMethods = optionalNamespaces.mapValues { it.value.chains ?: listOf() }

                    // Create a WalletConnectSessionRequestDto object to encapsulate session proposal data
                    val walletConnectSessionReq = WalletConnectSessionRequestDto(
                        pairingTopic,
                        requiredNamespacesString,
                        requiredNamespacesChains,
                        requiredNamespacesMethods,
                        optionalNamespacesString,
                        optionalNamespacesChains,
                        optionalNamespacesMethods,
                        environment
                    )

                    // Emit a session request event with the constructed object
                    sessionEvents.emit(WalletConnectEvent.SessionRequestEvent(walletConnectSessionReq))
                }
                // This runs right after launch, before the proposal event is emitted; the callback
                // does not wait for collectors.
                logDebug(null)
            }

            override fun onSessionDelete(sessionDelete: Wallet.Model.SessionDelete) {
                logDebug(null)
            }

            override fun onSessionUpdateResponse(sessionUpdateResponse: Wallet.Model.SessionUpdateResponse) {
                logDebug(null)
            }

            override fun onConnectionStateChange(state: Wallet.Model.ConnectionState) {
                logDebug(null)
            }

            override fun onSessionSettleResponse(settleSessionResponse: Wallet.Model.SettledSessionResponse) {
                logDebug(null)
            }

            override fun onAuthRequest(
                authRequest: Wallet.Model.AuthRequest,
                verifyContext: Wallet.Model.VerifyContext
            ) {
                logDebug(null)
            }

            override fun onError(error: Wallet.Model.Error) {
                CrashLogger.report(
                    "Wallet Connect",
                    "Error occurred. Please check the internet connection and check one more time.\n${error.throwable.localizedMessage.orEmpty()}"
                )
                logDebug(null)
            }
        }
    }

    /**
     * Updates the EIP-155 accounts of the given sessions with the wallets of the given address.
     *
     * @param list A list of session topics to update.
     * @param address The wallet address whose accounts are set.
     * @param sessionNamespacesSource Callback invoked after a successful update.
     * @param chainsCallback Callback invoked when the update fails.
     */
    override suspend fun requestSignature(
        list: List<String>, // session topics
        address: String,
        sessionNamespacesSource: () -> Unit,
        chainsCallback: () -> Unit
    ) {
        // The wallets are read once, and all topics in the loop use this same snapshot.
        val value = walletStore.getWallets().value
        list.forEach { sessionTopic ->

            // Retrieve the active session for the given session topic
            val session = Web3Wallet.getActiveSessionByTopic(sessionTopic)

            // Topics with no active session or no eip155 namespace are skipped, and neither
            // callback runs for them. A malformed chain entry makes split(":")[1].toInt() throw,
            // because there is no try here.
            session?.let { sessionVo ->
                // Get the approved namespace for EIP-155 (Ethereum)
                sessionVo.namespaces["eip155"]?.let { sessionNamespace ->
                    // Map the chains to their chain IDs
                    val chainIdsFromNamespace = sessionNamespace.chains?.map { accountAndChain ->
                        accountAndChain.split(":").let { parts -> parts[1].toInt() }
                    }
                    // Addresses are compared exactly, with no lowercasing. For address 0xA with
                    // wallets on chains 1 and 137 and namespace chains [eip155:1], this gives
                    // ["eip155:1:0xA"]. It is empty when no chains are listed.
                    val allAccounts = chainIdsFromNamespace?.let { chainIds ->
                        value.filter { wallet ->
                            wallet.walletAddress == address && chainIds.contains(wallet.networkType.chainId)
                        }.map { wallet ->
                            "eip155:${wallet.networkType.chainId}:${wallet.walletAddress}"
                        }
                    } ?: emptyList()

                    // Create the session namespace with the updated accounts
                    val updatedNamespace = Wallet.Model.Namespace.Session(
                        sessionNamespace.chains,
                        allAccounts,
                        sessionNamespace.methods,
                        sessionNamespace.events
                    )

                    // Create the session namespaces map
                    val sessionNamespaces: Map<String, Wallet.Model.Namespace.Session> =
                        mapOf("eip155" to updatedNamespace)

                    // Prepare the parameters for the session update
                    val updateParams = Wallet.Params.SessionUpdate(sessionTopic, sessionNamespaces)
                    // Perform the session update
                    val onSuccess: (Wallet.Params.SessionUpdate) -> Unit = { sessionNamespacesSource() }
                    // A new handler pair is built for each topic, so the callbacks can run once
                    // for every updated topic.
                    val onError: (Wallet.Model.Error) -> Unit = { chainsCallback() }
                    Web3Wallet.updateSession(updateParams, onSuccess, onError)
                }
            }
        }
    }

    /**
     * Responds to a session request with the JSON-RPC response found in the given string.
     *
     * @param s The string containing the JSON-RPC response.
     * @param sessionTopic The session topic.
     * @param lg The callback function to be executed after the response was sent.
     */
    override fun connectWallet(s: String, sessionTopic: String, lg: () -> Unit) {
        // Everything outside the first "{" and last "}" is cut away: "res: {"id":1}\n" becomes
        // {"id":1}. With no "{", startIndex is -1 and substring throws before anything is sent.
        val startIndex = s.indexOf("{")
        val lastIndex = s.lastIndexOf("}") + 1
        val jsonString = s.substring(startIndex, lastIndex)

        val jsonObject = JSONObject(jsonString)

        // getLong throws JSONException when "id" is missing, so no response is sent.
        val id: Long = jsonObject.getLong("id")
        // An "error" member wins over "result". It must hold both "code" and "message", or
        // getInt/getString throws.
        val response = if (jsonObject.has("error")) {
            val errorCode = jsonObject.getJSONObject("error").getInt("code")
            val errorMessage = jsonObject.getJSONObject("error").getString("message")
            Wallet.Model.JsonRpcResponse.JsonRpcError(id, message = errorMessage, code = errorCode)
        } else {
            val resultString = jsonObject.getString("result")
            Wallet.Model.JsonRpcResponse.JsonRpcResult(id, resultString)
        }
        val wcresponse = Wallet.Params.SessionRequestResponse(sessionTopic, response)
        Web3Wallet.respondSessionRequest(
            wcresponse,
            { _ ->
                logDebug(null)
                // lg runs only on success; on failure the caller gets no callback, only the report
                // and the log.
                lg()
            }, { error ->
                CrashLogger.report(
                    "Wallet Connect",
                    "Error occurred. Please check the internet connection and check one more time.\n${error.throwable.localizedMessage.orEmpty()}"
                )
                logError(error.throwable.stackTraceToString())
            }
        )
    }

    /**
     * Rejects the session proposal.
     *
     * @param dto The session request DTO containing the proposer's public key.
     * @param xm The callback to handle session rejection.
     */
    override fun rejectSessionRequest(dto: WalletConnectSessionRequestDto, xm: () -> Unit) {
        val proposalCode = dto.proposerPublicKey
        val approveParams = Wallet.Params.SessionReject(proposalCode)
        val onSuccess: (Wallet.Params.SessionReject) -> Unit = { xm() }
        val onError = CancelConnectionHandler.INSTANCE
        // xm is given only to the success handler.
        Web3Wallet.rejectSession(approveParams, onSuccess, onError)
    }

    /**
     * Approves the session proposal with the accounts of the selected EVM wallet.
     *
     * @param dto The session request DTO.
     * @param a1 The callback invoked when the approval succeeds.
     */
    override fun approveSessionRequest(dto: WalletConnectSessionRequestDto, a1: () -> Unit) {
        // Get the selected wallet for the EVM address type
        val selectedWallet: TotalWalletDto = accountRepository.walletFor(AddressTypeEnum.EVM)
            ?: return // Return early if no wallet is selected

        // Merge the required and optional EIP-155 chains
        val eip155Namespaces = dto.requiredChains.filter { it.key == "eip155" }.map { it.value }.firstOrNull().orEmpty()
            .toMutableList()
            ?.apply {
                dto.optionalChains.filter { it.key == "eip155" }.map { it.value }.firstOrNull()
                    ?.let { optional -> addAll(optional) }
            }
        // toSet keeps first-seen order: required [eip155:1] plus optional [eip155:1, eip155:137]
        // gives [eip155:1, eip155:137].
        val chains = (eip155Namespaces ?: emptyList()).toSet().toList()

        // Extract valid chain IDs from EIP-155 chains
        val chainsWithoutNamespace = chains.mapNotNull { chain ->
            try {
                // Entries without a numeric second ":" segment are dropped here but stay in
                // chains, so there can be fewer accounts than chains; "eip155:137" gives 137,
                // while "eip155" throws inside the try and becomes null.
                chain.split(":")[1].toInt()
            } catch (e: Throwable) {
                null
            }
        }

        // Map wallet addresses to chain IDs
        val currentWalletAddressToChainId = chainsWithoutNamespace.map { chainID ->
            "eip155:${chainID}:${selectedWallet.walletAddress}"
        }

        // Merge the required and optional EIP-155 methods
        val methods = dto.requiredMethods.filter { it.key == "eip155" }.map { it.value }.firstOrNull().orEmpty()
            ?.let { methodsInfo ->
                methodsInfo.toMutableList().apply {
                    addAll(dto.optionalMethods.filter { it.key == "eip155" }.map { it.value }.firstOrNull() ?: emptyList())
                }.toSet().toList()
            } ?: emptyList()

        // Merge the required and optional EIP-155 events
        val events = dto.requiredEvents.filter { it.key == "eip155" }.map { it.value }.firstOrNull().orEmpty()
            ?.let { eventsInfo ->
                eventsInfo.toMutableList().apply {
                    addAll(dto.optionalEvents.filter { it.key == "eip155" }.map { it.value }.firstOrNull() ?: emptyList())
                }.toSet().toList()
            } ?: emptyList()

        // Create SessionNamespace object
        val sessionNamespaces: Map<String, Wallet.Model.Namespace.Session> = mapOf(
            "eip155" to Wallet.Model.Namespace.Session(
                chains, // List of chains
                currentWalletAddressToChainId, // List of wallet addresses mapped to chain IDs
                methods, // List of supported methods
                events // List of supported events
            )
        )

        // Create ApprovalParams object
        val approvalParams = Wallet.Params.SessionApprove(
            dto.proposerPublicKey, // The proposer's public key
            sessionNamespaces
        )

        val onSuccess: (Wallet.Params.SessionApprove) -> Unit = { a1() }
        val onError = WalletConnectErrorHandler.INSTANCE
        Web3Wallet.approveSession(approvalParams, onSuccess, onError)
    }

    /**
     * Retrieves a list of active sessions.
     * Invalid sessions are disconnected and newly found pending requests are forwarded as events.
     *
     * @return An ArrayList of SessionInfoDto objects representing the valid active sessions.
     */
    override fun getActiveSessions(): ArrayList<SessionInfoDto> {

        val sessionInfoDtos = Web3Wallet.getListOfActiveSessions().map { activeSession ->
            val namespace = activeSession.namespaces["eip155"] // Eip155 namespace
            // Takes the last ":" segment of the first entry, e.g. "eip155:1:0xabc" gives "0xabc".
            // It is empty when there is no eip155 namespace or no entry.
            val network = namespace?.accounts?.firstOrNull()?.let { it.split(":").last() }.orEmpty()
            val domain = activeSession.metaData?.url
                ?.let { domainUrl ->
                    domainUrl.extractDomain()
                }.orEmpty()
            // Builds a 128-pixel favicon URL for the dApp domain, or an empty string when the
            // session has no URL.
            val icon = activeSession.metaData?.url
                ?.let { domainUrl ->
                    "https://s2.googleusercontent.com/s2/favicons?domain=%1s&sz=128".format(domainUrl.extractDomain())
                }.orEmpty()
            val title = activeSession.metaData?.name.orEmpty()
            val sessionTopic = activeSession.topic
            val supportedMethods = activeSession.namespaces.mapValues { entry -> entry.value.chains.orEmpty() }
            val requests = Web3Wallet.getPendingListOfSessionRequests(activeSession.topic)

            // Within this lambda, this local hides the class's pendingRequests; the loop below
            // uses the class list.
            val pendingRequests = requests.map { req -> WalletMappers.toWalletConnectRequestDto(req) }

            SessionInfoDto(
                network,
                domain,
                icon,
                title,
                sessionTopic,
                supportedMethods,
                pendingRequests
            )
        }

        // Invalid sessions are disconnected without callbacks and without waiting for the result;
        // they are still left out of the returned list.
        sessionInfoDtos.forEach { session ->
            if (!session.isValid()) disconnect(session.sessionTopic, null, null)
            else session.pendingRequests.forEach { req ->
                val key = req.requestTopic to req.requestId
                if (!pendingRequests.contains(key)) {
                    pendingRequests.add(req.requestTopic to req.requestId.toLong())
                    // Each event gets its own coroutine on the IO dispatcher, so the order of
                    // these events is not guaranteed.
                    ioScope.launch {
                        sessionEvents.emit(WalletConnectEvent.RequestEvent(req))
                    }
                }
            }
        }

        return ArrayList(sessionInfoDtos.filter { it.isValid() })
    }

    /**
     * Pairs with a dApp using the given URI.
     *
     * @param url The pairing URI.
     */
    override fun removeSession(url: String) {
        val pair = Wallet.Params.Pair(url)
        val onError: (Wallet.Model.Error) -> Unit = { error ->
            CrashLogger.report(
                "Wallet Connect",
                "Error occurred. Please check the internet connection and check one more time.\n${error.throwable.localizedMessage.orEmpty()}"
            )
            logError(error.throwable.stackTraceToString())
        }
        Web3Wallet.pair(pair, onError = onError)
    }

    override fun restoreSessions(walletsList: ArrayList<WalletEntity>) {
        // Addresses are grouped case-insensitively: "0xAb" on chain 1 and "0xab" on chain 137
        // become {"0xab": [both networks]}.
        fun toSingleUniqAddresses() = walletsList.groupBy { it.address.lowercase() }.mapValues { group ->
            group.value.map { wallet -> NetworkTypeEnum.findByApiName(wallet.network) }
        }

        val addressToEvmNetworks = toSingleUniqAddresses()

        // getActiveSessions itself disconnects invalid sessions and emits newly found requests
        // before this loop runs.
        getActiveSessions().forEach { session ->
            val chains = addressToEvmNetworks[session.connectedWalletsAddress.lowercase()]
            // A session is kept exactly when its connected address has a wallet in walletsList on
            // a network the session supports; any other session is disconnected.
            val connectionValid = chains?.let {
                val supportedChains = chains.filter { network -> session.supportedNetworkIds["eip155"].orEmpty().contains("eip155:${network.chainId}") }
                supportedChains.isNotEmpty()
            } ?: false
            if (!connectionValid) disconnect(session.sessionTopic, null, null)
        }
    }

    /**
     * This returns the companion's shared flow, so every instance sees the same events.
     */
    override fun getEvents() = sessionEvents

    /**
     * Disconnects a session.
     *
     * @param topic The topic of the session to be disconnected.
     * @param callback Callback to be called when the disconnection is successful.
     * @param callbackError Callback to be called in case of an error during disconnection.
     */
    override fun disconnect(topic: String, callback: (() -> Unit)?, callbackError: ((Throwable) -> Unit)?) {
        val disconnectParams = Wallet.Params.SessionDisconnect(topic)
        Web3Wallet.disconnectSession(
            disconnectParams,
            {
                callback?.invoke()
            }, {
                CrashLogger.report(
                    "WalletConnectRepositoryImpl::disableSession -> Web3Wallet",
                    "Error occurred. Please check the internet connection and check one more time.\n${it.throwable.localizedMessage.orEmpty()}"
                )
                logError(it.throwable.stackTraceToString())
                // The caller gets the Throwable only after the error has been reported and logged.
                callbackError?.invoke(it.throwable)
            }
        )
    }

    /**
     * Emits the pending requests of the given topic as request events.
     *
     * @param s The topic of the requests.
     * @return True if a pending request with the specified topic exists, otherwise false.
     */
    override suspend fun invokeRequestForTopic(s: String): Boolean {
        var isExist = false
        // pendingRequests is neither checked nor updated here, so a request already forwarded is
        // emitted again. Only the first match per session is used.
        Web3Wallet.getListOfActiveSessions().forEach { activeSession ->
            Web3Wallet.getPendingListOfSessionRequests(activeSession.topic).firstOrNull { sessionRequest ->
                sessionRequest.topic == s
            }?.let { jsonRpcRequest ->
                sessionEvents.emit(
                    value = WalletConnectEvent.RequestEvent(WalletMappers.toWalletConnectRequestDto(jsonRpcRequest))
                )
                isExist = true
            }
        }
        // True when at least one session held a request matching s; the function returns only
        // after every emit has finished.
        return isExist
    }
}
