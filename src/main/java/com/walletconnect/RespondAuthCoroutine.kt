/*
 * When invoked, deletes the stored verify context for the request's id inside a supervisorScope.
 */
package com.walletconnect

import kotlinx.coroutines.supervisorScope

class RespondAuthCoroutine(private val useCase: RespondAuthRequestUseCase, private val request: AuthRequestParams) {
    suspend operator fun invoke() {
        supervisorScope {
            useCase.verifyContextStorage.delete(request.id)
        }
    }
}
