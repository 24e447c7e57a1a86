/*
 * Bridges contract-subscription callbacks into coroutine flows. Callbacks for the pending message
 * whose hash matches messageHash, ignoring case, emit on transactionFlow paired with this handler,
 * so a collector can tell which subscription answered. Expiry emits null, and a sent message emits
 * the mapped transaction. Contract state changes become a JSON browser notification, but only once
 * stateObserved is true. Every emission is launched on scope, so callbacks return without waiting
 * for collectors.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.ContractState
import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler
import digital.fenbenia.nekoton_ffi.PendingTransaction
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import fenbenia.digital.data.dto.browser.params.venom.ContractStateChangedDto
import fenbenia.digital.data.dto.browser.results.BrowserNotificationDto
import fenbenia.digital.data.dto.browser.results.venom.Transaction

class VenomTransactionRepositoryHandler(private val transactionFlow: MutableSharedFlow<Pair<Transaction?, VenomTransactionRepositoryHandler>>,
                                        private val scope: CoroutineScope,
                                        private val messageHash: String?,
                                        private val notificationFlow: MutableSharedFlow<WalletConnectEvent.WebNotification>,
                                        private val contractAddress: String) : GenericContractSubscriptionHandler {

    /**
     * Starts false, so onStateChanged drops every state change until the owner sets this. Nothing
     * in this class sets it.
     */
    var stateObserved = false

    override fun onMessageExpired(pendingTransaction: PendingTransaction) {
        // With a null messageHash, no non-null hash matches, so such a handler never emits on
        // transactionFlow.
        if (pendingTransaction.messageHash().equals(messageHash, true)) {
            scope.launch {
                logDebug(null)
                transactionFlow.emit(null to this@VenomTransactionRepositoryHandler)
            }
        }
    }

    /**
     * A sent message without a transaction also emits null as the first value, which a collector
     * cannot tell apart from expiry.
     */
    override fun onMessageSent(pendingTransaction: PendingTransaction, transaction: digital.fenbenia.nekoton_ffi.Transaction?) {
        if (pendingTransaction.messageHash().equals(messageHash, true)) {
            scope.launch {
                transactionFlow.emit(transaction?.let { VenomTransactionMappers.toTransactionDto(it) } to this@VenomTransactionRepositoryHandler)
            }
        }
    }

    override fun onStateChanged(newState: ContractState) {
        if (stateObserved) scope.launch {
            val gson = Gson()
            val contractState = newState.toContractStateDto()
            val contractStateChangedDto = ContractStateChangedDto(contractAddress, contractState)
            val notificationDto = BrowserNotificationDto("contractStateChanged", contractStateChangedDto)
            val json = gson.toJson(notificationDto)
            // The JSON is inlined unquoted as the second argument, which gives a call expression
            // such as __fenbenia_receive("everscale",{...}).
            val url = "__fenbenia_receive(\"everscale\",$json)"
            notificationFlow.emit(WalletConnectEvent.WebNotification(url))
        }
    }

    /**
     * Found transaction batches are ignored; only the matching pending message's outcome is
     * reported.
     */
    override fun onTransactionsFound(transactions: Array<digital.fenbenia.nekoton_ffi.Transaction>, batchInfo: TransactionsBatchInfo) {}
}
