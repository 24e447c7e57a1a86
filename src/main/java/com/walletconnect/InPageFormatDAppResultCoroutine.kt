/*
 * Turns the outcome of a sent transaction into the in-page reply to a dApp request. When there is
 * a transaction, it decodes the output against the ABI and method named in the request payload. It
 * then wraps the transaction and that output in a success response and passes it to the view model
 * as a web notification. When there is none, it sends error code 8 instead. In both cases the
 * subscription handler is unsubscribed afterwards.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.AbiContract
import digital.fenbenia.nekoton_ffi.AbiUtils
import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler
import digital.fenbenia.nekoton_ffi.Transaction
import fenbenia.digital.data.dto.browser.results.venom.VenomSendUnsignedExternalMessageResponseDto
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel
import org.json.JSONObject

class InPageFormatDAppResultCoroutine(
    private val model: InPageViewModel,
    private val walletData: WalletConnectEvent.FlowTransactionRequest,
    private val walletName: String,
) {
    suspend operator fun invoke(
        q: Pair<Transaction?, GenericContractSubscriptionHandler>,
    ) {
        val tx = q.first
        if (tx != null) {
            // Any failure while reading the payload or decoding gives null, which leaves the
            // output map empty instead of stopping the reply.
            val decoded = try {
                val abi =
                    JSONObject(walletData.requestJson).getJSONObject("payload")
                        .getString("abi")
                val method =
                    JSONObject(walletData.requestJson).getJSONObject("payload")
                        .getString("method")
                // The method name is passed wrapped in double quotes.
                AbiUtils.decodeTransaction(
                    tx,
                    AbiContract(abi),
                    "\"$method\""
                )
            } catch (e: Exception) {
                null
            }
            val venomOutput = decoded?.let {

                // The output object of the decoded JSON becomes the response's output map.
                val json = JSONObject(it).getJSONObject("output")
                json.toMap()

            } ?: emptyMap()
            val venomResult = VenomSendUnsignedExternalMessageResponseDto(
                VenomTransactionMappers.toTransactionDto(tx),
                venomOutput
            )

            val result = InPageMessageBuilder.buildSuccessResponse(
                venomResult,
                walletData.requestId,
                walletName,
                false
            )

            model.handleRequest(WalletConnectEvent.WebNotification(result), walletName)

        } else {
            val errRes = InPageMessageBuilder.buildErrorResponseFrom(
                8,
                walletData.requestId,
                walletName
            )

            model.handleRequest(WalletConnectEvent.WebNotification(errRes), walletName)
        }
        // Reached after both the success reply and the error reply.
        model.venomSubscriptionHandler.unsubscribe(q.second)
    }
}
