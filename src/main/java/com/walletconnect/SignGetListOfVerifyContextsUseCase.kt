/*
 * Returns every stored verify context, each converted through dv1.b into the engine model, in the
 * order getAll yields them.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.storage.VerifyContextStorageRepository
import com.walletconnect.sign.engine.model.EngineDO
import com.walletconnect.sign.engine.use_case.calls.GetListOfVerifyContextsUseCaseInterface

internal class SignGetListOfVerifyContextsUseCase(private val verifyContextStorage: VerifyContextStorageRepository) : GetListOfVerifyContextsUseCaseInterface {
    /**
     * Nothing is filtered, so the list has one entry per stored context, and an empty store gives
     * an empty list.
     */
    override suspend fun getListOfVerifyContexts(): List<EngineDO.s> = verifyContextStorage.getAll().map { verifyContext -> dv1.b(verifyContext) }
}
