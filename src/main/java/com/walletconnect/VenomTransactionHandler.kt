/*
 * Receives contract subscription callbacks for one wallet address. Sent and expired messages are
 * matched against messageHash and emitted to transactionFlow. Each emission is paired with this
 * handler so that collectors can tell handlers apart. Contract state changes become a browser
 * script notification on notificationFlow, but only while isActive is set. Every emission is
 * launched in scope, so the callbacks return without waiting for collectors.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.ContractState
import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler
import digital.fenbenia.nekoton_ffi.PendingTransaction
import digital.fenbenia.nekoton_ffi.Transaction
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import fenbenia.digital.data.dto.browser.params.venom.ContractStateChangedDto
import fenbenia.digital.data.dto.browser.results.BrowserNotificationDto

class VenomTransactionHandler(
    private val transactionFlow: MutableSharedFlow<Pair<Transaction?, VenomTransactionHandler>>,
    private val scope: CoroutineScope,
    private val messageHash: String?,
    private val notificationFlow: MutableSharedFlow<WalletConnectEvent.WebNotification>,
    private val walletAddress: String
) : GenericContractSubscriptionHandler {

    /**
     * Starts false, so state changes are dropped until a caller sets it.
     */
    var isActive = false

    override fun onMessageExpired(pendingTransaction: PendingTransaction) {
        // The hash comparison ignores case.
        if (pendingTransaction.messageHash().equals(messageHash, true)) {
            scope.launch {
                logDebug(null)
                // An expired message emits a null transaction, so collectors receive a result even
                // when nothing was sent.
                val transaction: Transaction? = null
                transactionFlow.emit(Pair(transaction, this@VenomTransactionHandler))
            }
        }
    }

    /**
     * The transaction passed in may itself be null, and it is forwarded as is.
     */
    override fun onMessageSent(pendingTransaction: PendingTransaction, transaction: Transaction?) {
        if (pendingTransaction.messageHash().equals(messageHash, true)) {
            scope.launch {
                transactionFlow.emit(Pair(transaction, this@VenomTransactionHandler))
            }
        }
    }

    override fun onStateChanged(newState: ContractState) {
        if (isActive) {
            scope.launch {
                // The payload is a script call of the form __fenbenia_receive("everscale",<json>)
                // that carries the new contract state for walletAddress.
                return@launch notificationFlow.emit(
                    WalletConnectEvent.WebNotification(
                        "__fenbenia_receive(\"everscale\"," + Gson().toJson(
                                BrowserNotificationDto(
                                    method = "contractStateChanged",
                                    params = ContractStateChangedDto(
                                        address = walletAddress,
                                        contractState = newState.toContractStateDto(),
                                    )
                                )
                            ) + ")"
                    )
                )
            }
        }
    }

    /**
     * Found transactions are ignored, so only sent, expired and state-change callbacks produce
     * emissions.
     */
    override fun onTransactionsFound(transactions: Array<Transaction>, batchInfo: TransactionsBatchInfo) {
    }
}
