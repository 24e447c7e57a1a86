/*
 * Rejects a pending session proposal identified by the proposer's public key. It loads the stored
 * proposal, removes it and its verify context from local storage, then answers the peer with a
 * user-rejected error under the session-propose-response tag and a five-minute TTL. The
 * interactor's success and failure results are forwarded to the caller's callbacks.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.model.IrnParams
import com.walletconnect.android.internal.common.model.Tags
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import com.walletconnect.android.internal.common.storage.VerifyContextStorageRepository
import com.walletconnect.android.internal.utils.Time
import com.walletconnect.sign.engine.use_case.calls.RejectSessionUseCaseInterface
import kotlinx.coroutines.supervisorScope

internal class RejectSessionUseCase(
    private val verifyContextStorage: VerifyContextStorageRepository,
    private val jsonRpcInteractor: JsonRpcInteractorInterface,
    private val proposalStorage: ProposalStorage
) : RejectSessionUseCaseInterface {
    override suspend fun reject(proposerPublicKey: String, reason: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) = supervisorScope {
        val proposal: ProposalDTO = proposalStorage.getProposal(proposerPublicKey)
        // Local cleanup happens before the response is sent, so a failed send leaves no stored
        // proposal to reject again.
        proposalStorage.deleteProposal(proposerPublicKey)
        // The verify context is keyed by the proposal's request id, so it must be read from the
        // proposal before the proposal itself is gone.
        verifyContextStorage.delete(proposal.requestId)
        jsonRpcInteractor.respondWithError(
            request = proposal.toPeerError(),
            error = PeerError.Rejection.UserRejected(reason),
            irnParams = IrnParams(Tags.SESSION_PROPOSE_RESPONSE, Ttl(Time.FIVE_MINUTES_IN_SECONDS)),
            onSuccess = { onSuccess() },
            onFailure = { error -> onFailure(error) })
    }
}
