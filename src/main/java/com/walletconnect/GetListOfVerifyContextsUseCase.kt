/*
 * Returns every stored verify context from the storage repository, run inside a supervisor scope.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.storage.VerifyContextStorageRepository
import com.walletconnect.android.verify.data.model.VerifyContext
import com.walletconnect.auth.use_case.calls.GetListOfVerifyContextsUseCaseInterface
import kotlinx.coroutines.supervisorScope

class GetListOfVerifyContextsUseCase(
    private val verifyContextStorageRepository: VerifyContextStorageRepository
) : GetListOfVerifyContextsUseCaseInterface {
    override suspend fun getListOfVerifyContext(): List<VerifyContext> =
        supervisorScope {
            verifyContextStorageRepository.getAll()
        }
}
