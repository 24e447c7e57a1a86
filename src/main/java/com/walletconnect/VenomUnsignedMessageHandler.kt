/*
 * Listens to one Venom contract subscription and acts on a single pending message. Expiry or
 * sending of the message whose hash matches is pushed onto a shared flow together with this
 * handler, so a collector can tell which subscription finished. State changes are turned into a
 * JavaScript call carrying a contractStateChanged notification for a web page, but only once
 * isSubscribed is set and updates are not skipped. All emissions run in coroutines on the supplied
 * scope.
 */
package com.walletconnect

import com.google.gson.Gson
import digital.fenbenia.nekoton_ffi.ContractState
import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler
import digital.fenbenia.nekoton_ffi.PendingTransaction
import digital.fenbenia.nekoton_ffi.Transaction
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import fenbenia.digital.data.dto.browser.params.venom.ContractStateChangedDto
import fenbenia.digital.data.dto.browser.results.BrowserNotificationDto

class VenomUnsignedMessageHandler(
    private val flow : MutableSharedFlow<Pair<Transaction?, VenomUnsignedMessageHandler>>,
    private val scope : CoroutineScope,
    private val expectedMessageHash : String?,
    private val notificationFlow : MutableSharedFlow<WalletConnectEvent.WebNotification>,
    private val address : String,
    private val skipStateUpdates : Boolean,
) : GenericContractSubscriptionHandler {

    /**
     * Starts false, so state changes are ignored until the owner sets it to true.
     */
    var isSubscribed = false

    override fun onMessageExpired(pendingTransaction : PendingTransaction) {
       // The hash comparison ignores case, and a null expectedMessageHash never matches, so
       // nothing is emitted.
       if (pendingTransaction.messageHash().equals(expectedMessageHash, true)) {
           scope.launch {
               logDebug(null)
               // A null transaction is how the collector learns that the message expired rather
               // than being sent.
               flow.emit(null to this@VenomUnsignedMessageHandler)
           }
       }
    }

    override fun onMessageSent(
        pendingTransaction : PendingTransaction,
        transaction : Transaction?
    ) {
        // Same case-insensitive match as the expiry path, so only the awaited message is reported.
        if (pendingTransaction.messageHash().equals(expectedMessageHash, true)) {
            scope.launch {
                flow.emit(transaction to this@VenomUnsignedMessageHandler)
            }
        }
    }

    override fun onStateChanged(newState: ContractState) {
        if (!isSubscribed) {
            return
        }

        if (skipStateUpdates){
            return
        }

        // Building and emitting happen in a launched coroutine, so this callback returns without
        // waiting for collectors.
        scope.launch {
            val gson = Gson()
            val contractStateChangedDto = ContractStateChangedDto(
                address = address,
                contractState = newState.toContractStateDto()
            )
            val browserNotificationDto = BrowserNotificationDto(
                method = "contractStateChanged",
                params = contractStateChangedDto
            )
            // The DTO is serialized as method plus params, with the contract address and the
            // converted state inside params.
            val json = gson.toJson(browserNotificationDto)

            // The JSON is passed as the second argument, e.g.
            // __fenbenia_receive("everscale",{"method":"contractStateChanged",...}).
            val jsRequest = "__fenbenia_receive(\"everscale\"," + json + ")"

            notificationFlow.emit(WalletConnectEvent.WebNotification(jsRequest))
        }
    }

    /**
     * Found transactions are ignored, and only the three callbacks above produce output.
     */
    override fun onTransactionsFound(
        transactions: Array<Transaction>,
        batchInfo: TransactionsBatchInfo
    ) {
    }
}
