/*
 * Sends a session proposal over an existing pairing. It checks any required and optional
 * namespaces and rejects an empty properties map. It then generates an X25519 key pair whose
 * public half identifies the proposer, stores the proposal under the pairing topic and request id,
 * subscribes to that topic and publishes the request. Validation throws before any key is
 * generated or anything is stored, so a rejected call leaves no state behind. Validation errors
 * reach the caller as exceptions from the suspend call, while subscribe and publish outcomes
 * arrive only through the callbacks.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.crypto.kmr.KeyManagementRepository
import com.walletconnect.android.internal.common.model.AppMetaData
import com.walletconnect.android.internal.common.model.IrnParams
import com.walletconnect.android.internal.common.model.Pairing
import com.walletconnect.android.internal.common.model.RelayProtocolOptions
import com.walletconnect.android.internal.common.model.SessionProposer
import com.walletconnect.android.internal.common.model.Tags
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import com.walletconnect.android.internal.utils.Time
import com.walletconnect.foundation.util.Logger
import com.walletconnect.sign.common.model.vo.clientsync.session.SignRpc
import com.walletconnect.sign.common.model.vo.clientsync.session.params.SignParams
import com.walletconnect.sign.engine.model.EngineDO
import com.walletconnect.sign.engine.use_case.calls.ProposeSessionUseCaseInterface
import kotlinx.coroutines.supervisorScope

internal class ProposeSessionUseCase(
    private val jsonRpcInteractor: JsonRpcInteractorInterface,
    private val keyManagementRepository: KeyManagementRepository,
    private val sessionStore: ProposalStorageRepository,
    private val appMetaData: AppMetaData,
    private val logger: Logger,
) : ProposeSessionUseCaseInterface {
    /**
     * A null namespace map means none was given: it skips validation and is sent as an empty map.
     */
    override suspend fun proposeSession(requiredNamespaces: Map<String, EngineDO.Namespace.Proposal>?, optionalNamespaces: Map<String, EngineDO.Namespace.Proposal>?, sessionProperties: Map<String, String>?, pairing: Pairing, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) = supervisorScope {
        val relayProtocolOptions = RelayProtocolOptions(
            protocol = pairing.relayProtocol,
            data = pairing.relayData
        )

        // The checks run in a fixed order and the first failing one decides the message; for
        // example, a namespace with an empty chains list passes hasChains but throws at
        // hasNonEmptyChains.
        requiredNamespaces?.let {
            it.toRequiredNamespacesVO().run {
                if (!NamespaceValidator.isValidNamespaceId(this)) throw InvalidParamsException("Invalid namespace id format")
                if (!NamespaceValidator.hasChains(this)) throw InvalidParamsException("Chains must not be null")
                if (!NamespaceValidator.hasNonEmptyChains(this)) throw InvalidParamsException("Chains must not be empty")
                if (!NamespaceValidator.isCaip2Compliant(this)) throw InvalidParamsException("Chains must be CAIP-2 compliant")
                if (!NamespaceValidator.chainsMatchNamespace(this)) throw InvalidParamsException("Chains must be defined in matching namespace")
            }
        }

        // Optional namespaces must pass the same five checks as required ones.
        optionalNamespaces?.let {
            it.toOptionalNamespacesVO().run {
                if (!NamespaceValidator.isValidNamespaceId(this)) throw InvalidParamsException("Invalid namespace id format")
                if (!NamespaceValidator.hasChains(this)) throw InvalidParamsException("Chains must not be null")
                if (!NamespaceValidator.hasNonEmptyChains(this)) throw InvalidParamsException("Chains must not be empty")
                if (!NamespaceValidator.isCaip2Compliant(this)) throw InvalidParamsException("Chains must be CAIP-2 compliant")
                if (!NamespaceValidator.chainsMatchNamespace(this)) throw InvalidParamsException("Chains must be defined in matching namespace")
            }
        }

        // Null properties are allowed and sent as null; only a present but empty map is rejected.
        if (sessionProperties?.isEmpty() == true) throw EmptyParamsException()

        // The key pair is created only after validation, and its hex public key becomes the
        // proposer key.
        val selfPublicKey = keyManagementRepository.generateAndStoreX25519KeyPair()
        val request =
            SignRpc.SessionPropose(
                params = SignParams.SessionProposeParams(
                    relays = listOf(relayProtocolOptions),
                    requiredNamespaces = (requiredNamespaces ?: mapOf()).toRequiredNamespacesVO(),
                    optionalNamespaces = (optionalNamespaces ?: mapOf()).toOptionalNamespacesVO(),
                    properties = sessionProperties,
                    proposer = SessionProposer(
                        publicKey = selfPublicKey.keyAsHex,
                        metadata = appMetaData
                    )
                )
            )

        // The proposal is stored before anything is sent, so it already exists when publish
        // completes or fails.
        sessionStore.insertProposal(request.params.toSessionProposal(pairing.topic, request.id))

        // Proposal messages carry the SESSION_PROPOSE tag and a five minute TTL.
        val irnParams = IrnParams(Tags.SESSION_PROPOSE, Ttl(Time.FIVE_MINUTES_IN_SECONDS), true)

        // Subscription errors go to the same onFailure as publish errors, so a caller may hear of
        // failure from either step.
        jsonRpcInteractor.subscribe(pairing.topic) { error -> return@subscribe onFailure(error) }
        jsonRpcInteractor.publishJsonRpcRequest(
            pairing.topic, irnParams, request,
            onSuccess = {
                logger.log("Session proposal sent successfully")
                onSuccess()
            },
            onFailure = { error ->
                logger.error("Failed to send a session proposal: $error")
                onFailure(error)
            }
        )
    }
}
