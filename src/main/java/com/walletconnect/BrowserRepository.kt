/*
 * Declares the browser's dApp request operations for EVM and Venom networks: formatting and
 * submitting in-page requests, building WalletConnectEvent.WebNotification replies, and preparing,
 * sending and decoding Venom messages. Three getters return MutableSharedFlow objects that callers
 * collect. Two Transaction types appear: the nekoton_ffi one in sendVenomExternalMessage,
 * decodeVenomTransaction and the paired flows, and the imported results.venom one in the response
 * builders and sendMessage.
 */
package com.walletconnect

import java.math.BigInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import fenbenia.digital.data.dto.browser.InPageRequestDto
import fenbenia.digital.data.dto.browser.SignScreenTypeEnum
import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams
import fenbenia.digital.data.dto.browser.results.venom.Transaction
import fenbenia.digital.data.dto.browser.results.venom.VenomDelayedMessageResponseDto
import fenbenia.digital.data.entities.DAppEntity
import fenbenia.digital.domain.NetworkTypeEnum

interface BrowserRepository {
    suspend fun removeDAppIfLastWalletRemoved(domain: String)
    /**
     * dApp and selectedWallet may be null; the raw params, request and requestJson strings pass
     * through unparsed here.
     */
    suspend fun formatEVMRequest(dApp: DAppEntity?, selectedWallet: TotalWalletDto?, params: String, inPageRequest: InPageRequestDto, provider: String, url: String, requestJson: String ): WalletConnectEvent
    /**
     * Returns Any?, so callers must check the result's type and null before using it.
     */
    suspend fun runVenomOperation(address: String, sender: String, amount: BigInteger, flag: Boolean, url: String?, networkType: NetworkTypeEnum, inPageRequestId: BigInteger? ): Any?
    suspend fun handleEvmRequest(url: String, requestId: String, accountAddress: TotalWalletDto ): Any?
    fun getVenomFlow(): MutableSharedFlow<out WalletConnectEvent>
    suspend fun onWalletSelected(walletAddress: String, requestId: BigInteger, provider: String, currentUrl: String ): WalletConnectEvent
    suspend fun resetVenomSession()
    /**
     * Each emitted pair joins an FFI transaction with the handler that goes with it.
     */
    suspend fun sendVenomExternalMessage(params: VenomExternalMessageParams, netWorkType: NetworkTypeEnum ): Flow<Pair<digital.fenbenia.nekoton_ffi.Transaction, VenomTransactionHandler>>
    suspend fun sendChangeWalletNotifications(domain: String)
    suspend fun runVenomLocal(url: String, address: String, typeJson: String, amount: BigInteger, networkType: NetworkTypeEnum, flag: Boolean ): Any?
    suspend fun submitInPageRequest(provider: String, params: String, url: String ): WalletConnectEvent
    /**
     * A null transaction is accepted here.
     */
    fun buildTransactionResponse(requestId: BigInteger, provider: String, transaction: Transaction? ): WalletConnectEvent.WebNotification
    fun buildAddAssetResponse(provider: String, requestId: BigInteger): WalletConnectEvent
    /**
     * inPageRequestId may be null, while the other builders need a request id.
     */
    fun buildErrorResponse(code: Int, provider: String, method: String, inPageRequestId: BigInteger? ): WalletConnectEvent.WebNotification
    fun buildTxHashResponse(provider: String, txHash: String?, requestId: BigInteger ): WalletConnectEvent.WebNotification
    /**
     * Same parameters as runVenomOperation, but the result type excludes null.
     */
    suspend fun executeVenomCall(address: String, sender: String, amount: BigInteger, flag: Boolean, url: String?, networkType: NetworkTypeEnum, inPageRequestId: BigInteger? ): Any
    suspend fun notifyMessageStatusUpdated(sourceAddress: String, destinationAddress: String, transactionData: Transaction )
    fun buildSendExternalMessageResponse(requestId: BigInteger, provider: String, transaction: Transaction?, decodedTransaction: String ): WalletConnectEvent.WebNotification
    suspend fun emitMessage(async: String)
    fun buildEvmResponse(requestId: String, provider: String): WalletConnectEvent
    /**
     * Null stands for no prepared message; the pair's String may itself be null.
     */
    suspend fun prepareVenomExternalMessage(params: VenomExternalMessageParams, netWorkType: NetworkTypeEnum ): Pair<Transaction, String?>?
    fun getMessageFlow(): MutableSharedFlow<String>
    /**
     * The transaction may be null, yet a String is always returned.
     */
    fun decodeVenomTransaction(transaction: digital.fenbenia.nekoton_ffi.Transaction?, abi: String, method: String ): String
    fun getEvmFlow(): MutableSharedFlow<WalletConnectEvent.WebNotification>
    /**
     * The outer pair and its delayed-message DTO may each be null.
     */
    suspend fun prepareVenomSignedMessage(params: VenomExternalMessageParams, networkType: NetworkTypeEnum ): Pair<Flow<Pair<Transaction, VenomUnsignedMessageHandler>>, VenomDelayedMessageResponseDto?>?
    suspend fun signWithProvider(requestId: BigInteger?, provider: String, data: String, keystore: Int?, signScreenTypeEnum: SignScreenTypeEnum, args: List<String>?, contractAddress: String, methodName: String ): Any
    /**
     * Takes amount as a String and the delay as an optional String, unlike sendMessage's
     * BigInteger amount.
     */
    suspend fun prepareVenomMessage(senderAddress: String, delay: String?, amount: String, timestamp: BigInteger, networkType: NetworkTypeEnum, flag: Boolean ): Any
    /**
     * requestId is a String here, as in buildEvmResponse, while buildErrorResponse and
     * buildTxHashResponse take BigInteger ids.
     */
    fun buildRejectedResponse(requestId: String, provider: String ): WalletConnectEvent.WebNotification
    suspend fun openUrl(url: String)
    /**
     * body and refundableFee may be null.
     */
    suspend fun sendMessage(senderAddress: String, receiverAddress: String, amount: BigInteger, bounce: Boolean, body: String?, networkType: NetworkTypeEnum, refundableFee: BigInteger?): Flow<Transaction>
    /**
     * Returns the same shape as prepareVenomSignedMessage.
     */
    suspend fun sendDelayedMessage(senderAddress: String, receiverAddress: String, amount: BigInteger, bounce: Boolean, body: String?, networkType: NetworkTypeEnum, refundableFee: BigInteger?): Pair<Flow<Pair<Transaction, VenomUnsignedMessageHandler>>, VenomDelayedMessageResponseDto?>?
    fun observeSearchQueries(): Flow<String>
}

