/*
 * Handles an incoming session update request. It loads the session for the request topic, then
 * rejects the request unless the peer is controller, the session is acknowledged and the new
 * namespaces pass a fixed chain of format and coverage checks against the session's required
 * namespaces. It then checks the request id against stored update records, stores the namespaces,
 * responds with success and emits a namespace update event. Any exception is answered with an
 * error response and reported as an SDKError.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.exception.Uncategorized
import com.walletconnect.android.internal.common.model.IrnParams
import com.walletconnect.android.internal.common.model.SDKError
import com.walletconnect.android.internal.common.model.Tags
import com.walletconnect.android.internal.common.model.WCRequest
import com.walletconnect.android.internal.utils.Time
import com.walletconnect.sign.common.model.vo.clientsync.session.params.SignParams
import com.walletconnect.sign.engine.model.EngineDO

internal class SessionUpdateCoroutine(
    private val useCase: OnSessionUpdateUseCase,
    private val request: WCRequest,
    private val params: SignParams.UpdateNamespacesParams,
) {
    suspend operator fun invoke() {
        // Built once and shared by every success and error response below: the session update
        // response tag with a one-day TTL.
        val irnParams = IrnParams(Tags.SESSION_UPDATE_RESPONSE, Ttl(Time.DAY_IN_SECONDS))
        try {
            // An unknown topic is answered with NoMatchingTopic, and the handler returns without
            // touching storage or emitting events.
            val session = when (useCase.logger.isSessionPresent(request.topic)) {
                true -> useCase.logger.getSession(request.topic)
                else -> return useCase.jsonRpcInteractor.respondWithError(
                    request,
                    Uncategorized.NoMatchingTopic("SESSION", request.topic.value),
                    irnParams
                )
            }

            // Only the session's controller may replace its namespaces.
            if (!session.isPeerController) {
                return useCase.jsonRpcInteractor.respondWithError(request, ErrorReasons.Unauthorized.UpdateRequest(), irnParams)
            }

            // An update on a session that is not yet acknowledged gets the same unauthorized error
            // as a non-controller update.
            if (!session.isAcknowledged) {
                return useCase.jsonRpcInteractor.respondWithError(request, ErrorReasons.Unauthorized.UpdateRequest(), irnParams)
            }

            val namespaces = params.namespaces
            val requiredNamespaces = session.requiredNamespaces

            // The checks run in a fixed order and the first failure returns. A request with
            // several faults is answered only with the message of the earliest failing check.
            if (namespaces.isEmpty()) {
                return useCase.jsonRpcInteractor.respondWithError(
                    request,
                    ErrorReasons.Invalid.UpdateRequest("Session namespaces MUST not be empty"),
                    irnParams
                )
            }
            if (!NamespaceValidator.areNamespaceKeysValid(namespaces)) {
                return useCase.jsonRpcInteractor.respondWithError(
                    request,
                    ErrorReasons.Invalid.UpdateRequest("Invalid namespace id format"),
                    irnParams
                )
            }
            if (!NamespaceValidator.areChainsNotEmpty(namespaces)) {
                return useCase.jsonRpcInteractor.respondWithError(
                    request,
                    ErrorReasons.Invalid.UpdateRequest("Chains must not be empty"),
                    irnParams
                )
            }
            if (!NamespaceValidator.areChainIdsValid(namespaces)) {
                return useCase.jsonRpcInteractor.respondWithError(
                    request,
                    ErrorReasons.Invalid.UpdateRequest("Chains must be CAIP-2 compliant"),
                    irnParams
                )
            }
            if (!NamespaceValidator.areChainsDefinedInNamespace(namespaces)) {
                return useCase.jsonRpcInteractor.respondWithError(
                    request,
                    ErrorReasons.Invalid.UpdateRequest("Chains must be defined in matching namespace"),
                    irnParams
                )
            }
            if (!NamespaceValidator.areAccountIdsValid(namespaces)) {
                return useCase.jsonRpcInteractor.respondWithError(
                    request,
                    ErrorReasons.Invalid.UpdateRequest("Accounts must be CAIP-10 compliant"),
                    irnParams
                )
            }
            if (!NamespaceValidator.areAccountsDefinedInNamespace(namespaces)) {
                return useCase.jsonRpcInteractor.respondWithError(
                    request,
                    ErrorReasons.Invalid.UpdateRequest("Accounts must be defined in matching namespace"),
                    irnParams
                )
            }
            // Extra namespaces are allowed, but every required key must appear. With required
            // {eip155}, an update with {eip155, cosmos} passes and one with only {cosmos} fails.
            if (!namespaces.keys.containsAll(requiredNamespaces.keys)) {
                return useCase.jsonRpcInteractor.respondWithError(
                    request,
                    ErrorReasons.Invalid.UpdateRequest("All required namespaces must be approved"),
                    irnParams
                )
            }
            // Methods gathered from the new namespaces are checked against those gathered from the
            // required namespaces; events are checked the same way in the next block.
            if (!NamespaceValidator.areAllMethodsApproved(
                    NamespaceValidator.allMethods(namespaces),
                    NamespaceValidator.allMethods(requiredNamespaces)
                )
            ) {
                return useCase.jsonRpcInteractor.respondWithError(
                    request,
                    ErrorReasons.Invalid.UpdateRequest("All required namespaces must be approved: not all methods are approved"),
                    irnParams
                )
            }
            if (!NamespaceValidator.areAllEventsApproved(
                    NamespaceValidator.allEvents(namespaces),
                    NamespaceValidator.allEvents(requiredNamespaces)
                )
            ) {
                return useCase.jsonRpcInteractor.respondWithError(
                    request,
                    ErrorReasons.Invalid.UpdateRequest("All events must be approved: not all events are approved"),
                    irnParams
                )
            }

            // The check uses the request id divided by 1000, with integer truncation, so id 5042
            // is checked as 5. The insert below stores the full id.
            if (!useCase.logger.isUpdateNamespaceRequestValid(request.id / 1000, session.topic.value)) {
                return useCase.jsonRpcInteractor.respondWithError(request, ErrorReasons.Invalid.UpdateRequest("Update Namespace Request ID too old"), irnParams)
            }
            // The update is recorded only after every check passes, so a rejected request never
            // feeds into later id checks.
            useCase.logger.insertUpdateNamespaceRequest(request.id, session.topic.value, namespaces)

            // The success response is sent before listeners are notified of the new namespaces.
            useCase.jsonRpcInteractor.respondWithSuccess(request, irnParams)
            useCase.engineEvents.emit(EngineDO.SessionUpdateNamespaces(request.topic, namespaces.toMapOfNamespacesVOSpec()))

        } catch (e: Exception) {
            // This catches exceptions from any step above, including storage, the success response
            // and the emit. The error message carries the exception message and the topic.
            useCase.jsonRpcInteractor.respondWithError(
                request,
                ErrorReasons.Invalid.UpdateRequest("Updating Namespace Failed. Review Namespace structure. Error: ${e.message}, topic: ${request.topic}"),
                irnParams
            )
            useCase.engineEvents.emit(SDKError(e))
        }
    }
}
