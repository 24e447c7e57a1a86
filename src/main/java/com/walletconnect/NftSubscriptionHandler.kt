/*
 * Adapts the Venom library's NFT subscription callbacks to one Kotlin lambda. Only found
 * transaction batches are forwarded, without their batch info. Message, manager and owner events
 * are accepted and dropped.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.MsgAddressInt
import digital.fenbenia.nekoton_ffi.NftTransaction
import digital.fenbenia.nekoton_ffi.PendingTransaction
import digital.fenbenia.nekoton_ffi.Transaction
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo

/**
 * Hands each batch of an NFT's transactions to [onTransactionsFound]; other events are not used.
 */
class NftSubscriptionHandler(
    private val onTransactionsFound: ((Array<NftTransaction>) -> kotlin.Unit)?
) : digital.fenbenia.nekoton_ffi.NftSubscriptionHandler {

    override fun onTransactionsFound(transactions: Array<NftTransaction>, info: TransactionsBatchInfo) {
        // With a null callback, batches are ignored as well, and the handler has no effect.
        onTransactionsFound?.invoke(transactions)
    }

    /**
     * The library may call these too, and the empty bodies satisfy the interface without acting.
     */
    override fun onMessageSent(pendingTransaction: PendingTransaction, transaction: Transaction) {
    }

    override fun onMessageExpired(pendingTransaction: PendingTransaction) {
    }

    override fun onManagerChanged(newManager: MsgAddressInt) {
    }

    override fun onOwnerChanged(newOwner: MsgAddressInt) {
    }
}
