package com.walletconnect

import digital.fenbenia.nekoton_ffi.GenericContract
import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * One network subscription per Venom contract, shared by every handler that subscribes to it.
 */
interface GlobalVenomSubscription {
    suspend fun subscribeGenericContract(
        address: String,
        handler: GenericContractSubscriptionHandler,
        networkType: NetworkTypeEnum
    ): GenericContract?

    suspend fun unsubscribe(handler: GenericContractSubscriptionHandler)
}
