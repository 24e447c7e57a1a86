/*
 * Answers a stored auth request identified by params.id, either accepting it or taking the Sign
 * path. The record is fetched from historyHolder and its body decoded into an AuthRpc.AuthRequest.
 * A missing record, or a body that fails to decode, ends in MissingAuthRequestException passed to
 * onFailure. For Accept, a new X25519 key pair and the requester's public key yield a symmetric
 * key and a response topic. An expired request gets a RequestExpired error reply instead.
 * Otherwise the key is stored for the topic and the response is published, and the verify context
 * for the id is deleted on either outcome.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.JsonRpcResponse
import com.walletconnect.android.internal.common.crypto.kmr.KeyManagementRepository
import com.walletconnect.android.internal.common.exception.Invalid
import com.walletconnect.android.internal.common.exception.InvalidExpiryException
import com.walletconnect.android.internal.common.model.EnvelopeType
import com.walletconnect.android.internal.common.model.IrnParams
import com.walletconnect.android.internal.common.model.Participants
import com.walletconnect.android.internal.common.model.Tags
import com.walletconnect.android.internal.common.model.WCRequest
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import com.walletconnect.android.internal.common.signing.cacao.CacaoType
import com.walletconnect.android.internal.common.signing.cacao.CacaoVerifier
import com.walletconnect.android.internal.common.signing.cacao.Issuer
import com.walletconnect.android.internal.common.storage.VerifyContextStorageRepository
import com.walletconnect.android.internal.common.scope
import com.walletconnect.android.internal.utils.CoreValidator
import com.walletconnect.android.internal.utils.Time
import com.walletconnect.auth.common.json_rpc.AuthRpc
import com.walletconnect.auth.use_case.calls.RespondAuthRequestUseCaseInterface
import com.walletconnect.foundation.util.Logger

import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class RespondAuthRequestUseCase(
    private val jsonRpcInteractor: JsonRpcInteractorInterface,
    private val historyHolder: JsonRpcStorage,
    private val keyManagementRepository: KeyManagementRepository,
    verifier: CacaoVerifier,
    val verifyContextStorage: VerifyContextStorageRepository,
    private val logger: Logger,
) : RespondAuthRequestUseCaseInterface {

    override suspend fun respond(
        params: AuthRequestParams,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // supervisorScope gives the block a scope that each guard can leave with
        // return@supervisorScope once onFailure has been called.
        supervisorScope {
            val pendingRecord = historyHolder.history.getPendingRecordById(params.id)
            // runCatching turns a body that Moshi cannot parse into null, so a corrupt record is
            // reported the same way as a missing one instead of throwing.
            val pendingAuthRequest: PendingAuthRequest? = pendingRecord?.let { record ->
                runCatching {
                    historyHolder.serializer.moshi.adapter(AuthRpc.AuthRequest::class.java).fromJson(record.body)
                }.getOrNull()?.let { request ->
                    PendingAuthRequest(
                        record.id,
                        Topic(record.topic),
                        record.method,
                        request.params,
                        record.response
                    )
                }
            }

            // Only a request that is still pending can be answered
            pendingAuthRequest ?: run {
                val error = MissingAuthRequestException
                logger.error(error.message)
                onFailure(error)
                return@supervisorScope
            }

            val requestAuthParams = pendingAuthRequest.params

            when (params) {
                is AuthRequestParams.Accept -> {
                    val jsonRpcResponse = JsonRpcResponse.JsonRpcError(params.id, error = JsonRpcResponse.Error(0, null))
                    // The receiver key is taken from the stored request, not from params, so it is
                    // the key the requester supplied with its request.
                    val receiverPublicKey = PublicKey(requestAuthParams.requester.publicKey)
                    // A fresh sender key pair is generated for each Accept, and the symmetric key
                    // comes from agreement between it and the requester's key.
                    val senderPublicKey = keyManagementRepository.generateAndStoreX25519KeyPair()
                    val symmetricKey = keyManagementRepository.generateSymmetricKeyFromKeyAgreement(senderPublicKey, receiverPublicKey)
                    // The response topic is derived from receiverPublicKey alone, so it does not
                    // depend on the newly generated sender key.
                    val responseTopic = keyManagementRepository.getTopicFromKey(receiverPublicKey)

                    // A request with no expiry skips the bound check and goes straight to the
                    // normal response.
                    requestAuthParams.expiry?.let { expiry ->
                        if (!CoreValidator.isExpiryWithinBounds(expiry)) { // An expired request is answered with an error
                            // The error reply carries the same tag and one-day TTL as the normal
                            // response below, and onFailure is called right after respondWithError
                            // returns.
                            val irnParams = IrnParams(Tags.AUTH_REQUEST_RESPONSE, Ttl(Time.DAY_IN_SECONDS))
                            jsonRpcInteractor.respondWithError(
                                WCRequest(responseTopic, params.id, "wc_authRequest", requestAuthParams),
                                Invalid.RequestExpired,
                                irnParams
                            )

                            onFailure(InvalidExpiryException())
                            return@supervisorScope
                        }
                    }

                    // The key is stored under the topic only after the expiry check, so an expired
                    // request never has a symmetric key saved for its topic.
                    keyManagementRepository.setKey(symmetricKey, responseTopic.value)

                    // Publishing is the last step, so onSuccess or onFailure is called from its
                    // callbacks rather than when respond returns. Each callback launches deletion
                    // of the verify context for params.id on scope without waiting for it.
                    jsonRpcInteractor.publishJsonRpcResponse(
                        responseTopic,
                        IrnParams(Tags.AUTH_REQUEST_RESPONSE, Ttl(Time.DAY_IN_SECONDS), false),
                        jsonRpcResponse,
                        onSuccess = {
                            logger.log("Success Responded on topic: $responseTopic")
                            scope.launch { verifyContextStorage.delete(params.id) }
                            onSuccess()
                        },
                        onFailure = { error ->
                            logger.error("Error Responded on topic: $responseTopic")
                            scope.launch { verifyContextStorage.delete(params.id) }
                            onFailure(error)
                        },
                        participants = Participants(
                            senderPublicKey = senderPublicKey,
                            receiverPublicKey = receiverPublicKey
                        ),
                        envelopeType = EnvelopeType.ONE
                    )
                }
                is AuthRequestParams.Sign -> {
                    // This branch always ends in a NullPointerException
                    val issuer = Issuer(null)
                    requestAuthParams.payloadParams.toCacaoPayload(issuer)
                    CacaoType.EIP4361.toHeader()
                    throw NullPointerException()
                }
            }
        }
    }
}
