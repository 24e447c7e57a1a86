/*
 * Subscribes the relay client to every topic in TopicRegistry on the IO dispatcher, then wires the
 * interactor's and sources' flows into their auth handlers as jobs collected in scope.
 * supervisorScope suspends until the subscribe coroutine finishes, so the handlers are only
 * attached after that attempt completes. Each job is started only while its field is still null,
 * so calling this again does not start duplicate collectors.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.supervisorScope

internal suspend fun AuthEngine.setupAuthEngine() {
    supervisorScope {
        launch(Dispatchers.IO) {
            TopicRegistry.topics.map { it.value.topic }.let { currentTopics ->
                try {
                    jsonRpcInteractor.batchSubscribe(currentTopics, onFailure = ScopeErrorHandler(this@setupAuthEngine))
                } catch (e: Exception) {
                    // A failed batch subscribe is not rethrown; it is handed to the pairing
                    // observer's resubscribe error emitter, launched in scope so the emission does
                    // not run inside the finishing supervisor block.
                    scope.launch { flowPairingObserver.resubscribeErrorEmitter(e) }
                }
            }
        }
    }

    jsonRpcInteractor.apply {
        if (clientSyncJob == null) {
            clientSyncJob = AuthRequestFlow(clientSyncJsonRpc)
                .onEach { authRequest -> authRequest.handleInvalidAuthRequest(this@setupAuthEngine) }
                .launchIn(scope)
        }

        if (peerResponseJob == null) {
            peerResponseJob = AuthResponseFlow(peerResponse)
                .onEach { response -> response.handleAuthResponse(this@setupAuthEngine) }
                .launchIn(scope)
        }

        if (internalErrorJob == null) {
            // Internal errors and wrong-method detections are merged so both go through the same
            // handler in one job.
            internalErrorJob = merge(
                internalErrors,
                wrongMethodsSource.findWrongMethodsFlow
            ).onEach { error -> error.collectInternalErrors(this@setupAuthEngine) }
                .launchIn(scope)
        }
    }

    if (eventsJob == null) {
        eventsJob = merge(
            eventsSource.events,
            sessionSource.sessionEvents,
            pairingSource.pairingEvents
        ).onEach { event -> event.forwardAuthEvent(this@setupAuthEngine) }
            .launchIn(scope)
    }
}
