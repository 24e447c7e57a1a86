/*
 * Reloads stored pending session requests and appends each one whose e passes
 * CoreValidator.isExpiryWithinBounds to PendingRequestsQueue, paired with a verify context. Each
 * request is first converted together with its peer metadata, then handled in its own coroutine.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.AppMetaDataType
import com.walletconnect.android.internal.common.model.Validation
import com.walletconnect.android.internal.common.scope
import com.walletconnect.android.internal.utils.CoreValidator
import com.walletconnect.android.verify.data.model.VerifyContext
import com.walletconnect.sign.engine.model.EngineDO
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

private suspend fun SignEngine.propagatePendingSessionRequestsQueue() {
    supervisorScope {
        pendingSessionsLoader(pendingRequestsUseCase)
            .map { pendingSessionRequest ->
                MapConverter.toPendingRequest(
                    pendingSessionRequest,
                    metadataStorage.getByTopicAndType(pendingSessionRequest.topic, AppMetaDataType.PEER)
                )
            }.forEach { pendingRequest ->
                if (CoreValidator.isExpiryWithinBounds(pendingRequest.e)) {
                    // These coroutines belong to scope, not to the surrounding supervisorScope. So
                    // the function can return before any entry is queued, and entries may be added
                    // in a different order than they were loaded.
                    scope.launch {
                        supervisorScope {
                            // If no context is stored for d.a, a placeholder with
                            // Validation.UNKNOWN and blank fields is queued instead.
                            val verifyContext = verifyContextStorageRepository.get(pendingRequest.d.a)
                                ?: VerifyContext(pendingRequest.d.a, "", Validation.UNKNOWN, "")

                            PendingRequestsQueue.queue.addLast(
                                EngineDO.o(pendingRequest, MapConverter.toVerifyContextDto(verifyContext))
                            )
                        }
                    }
                }
            }
    }
}
