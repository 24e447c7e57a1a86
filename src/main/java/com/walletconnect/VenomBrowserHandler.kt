/*
 * Receives callbacks from a nekoton contract subscription for one address and turns contract state
 * changes and found transactions into JavaScript calls for a web page. Each payload is serialized
 * with Gson into a BrowserNotificationDto and wrapped in a call string. That string is emitted on
 * notificationFlow from a coroutine in scope, so the non-suspending callback returns at once.
 * Forwarding needs isSubscribed, which the owner sets, plus the flag for that kind of event; the
 * two message callbacks ignore their events.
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
import fenbenia.digital.data.dto.browser.params.venom.TransactionsFoundDto
import fenbenia.digital.data.dto.browser.results.BrowserNotificationDto

/**
 * address is written into every payload so the page can tell which contract the notification
 * concerns.
 */
class VenomBrowserHandler(
    private var notifyTransactions: Boolean,
    private var notifyStateChanges: Boolean,
    private val notificationFlow : MutableSharedFlow<WalletConnectEvent.WebNotification>,
    private val scope: CoroutineScope,
    private val address: String,
) : GenericContractSubscriptionHandler {

    // notifications are forwarded only while subscribed
    var isSubscribed = false

    /**
     * Expired and sent messages produce no page notification.
     */
    override fun onMessageExpired(pendingTransaction: PendingTransaction) {
    }

    override fun onMessageSent(
        pendingTransaction: PendingTransaction,
        transaction: Transaction
    ) {
    }

    override fun onStateChanged(newState: ContractState) {
        // The gate is checked on the callback thread before any coroutine starts, so an event
        // arriving while either flag is off is dropped, not queued.
        if (!isSubscribed || !notifyStateChanges) return

        // emit can suspend while the shared flow's buffer is full, so it has to run inside launch
        // rather than directly in the callback.
        scope.launch {
            // The page receives a script call shaped like
            // __fenbenia_receive("everscale",{...json...}), built from three pieces.
            notificationFlow.emit(
                WalletConnectEvent.WebNotification(
                    String.format("%s%s%s",
                        "__fenbenia_receive(\"everscale\",",
                        Gson().toJson(
                            BrowserNotificationDto(
                                "contractStateChanged",
                                ContractStateChangedDto(
                                    address,
                                    VenomTransactionMappers.toContractStateDto(newState)
                                )
                            )

                        ),
                        ")"
                    )
                )
            )
        }



    }


    override fun onTransactionsFound(
        transactions: Array<Transaction>,
        batchInfo: TransactionsBatchInfo
    ) {

        // Same gate as for state changes, but using notifyTransactions.
        if (!isSubscribed || !notifyTransactions) return



        // The whole batch becomes one notification: each Transaction is mapped to its DTO, and the
        // batch info is rebuilt as text, for example a minLt of 100 becomes "100" and the batch
        // type's enum name is lowercased.
        scope.launch {
            notificationFlow.emit(
                WalletConnectEvent.WebNotification(
                    String.format("%s%s%s",
                        "__fenbenia_receive(\"everscale\",",
                        Gson().toJson(
                            BrowserNotificationDto(
                                "transactionsFound",
                                TransactionsFoundDto(
                                    address,
                                    transactions.map { VenomTransactionMappers.toTransactionDto(it) },
                                    fenbenia.digital.data.dto.browser.params.venom.TransactionsBatchInfo(
                                        batchInfo.minLt().toString(),
                                        batchInfo.maxLt().toString(),
                                        batchInfo.batchType().name.lowercase()
                                  )

                                )
                            )

                        ),
                        ")"
                    )
                )
            )
        }
    }

}
