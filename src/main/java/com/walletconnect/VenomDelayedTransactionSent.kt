/*
 * Answers an in-page delayed-message request and then follows its outcome, all on the IO context.
 * A success notification built from the response, amount and origin is sent first. The result flow
 * is then collected: for each transaction the status update is reported, the paired handler is
 * unsubscribed, and updateWallet is called with false for the matching wallet.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler
import java.math.BigInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.browser.results.venom.Transaction
import fenbenia.digital.data.dto.browser.results.venom.VenomDelayedMessageResponseDto
import fenbenia.digital.data.dto.browser.results.venom.VenomDelayedMessageResponseWrapperDto
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel

class VenomDelayedTransactionSent(
    private val model: InPageViewModel,
    private val dto: VenomDelayedMessageResponseDto,
    private val amount: BigInteger,
    private val origin: String,
    private val resultFlow: Flow<Pair<Transaction, VenomUnsignedMessageHandler>>
) {
    suspend operator fun invoke() {
        BaseViewModel.withIoContext {
            val wrapperDto = VenomDelayedMessageResponseWrapperDto(dto)

            val successResponse = InPageMessageBuilder.buildSuccessResponseFrom(
                wrapperDto,
                amount,
                origin
            )

            // The page is told of success before any result arrives, so this notification never
            // waits on the result flow.
            model.handleRequest(
                WalletConnectEvent.WebNotification(successResponse),
                origin,
            )

            // collectLatest cancels handling of an earlier result when a newer one arrives first,
            // and invoke suspends until resultFlow completes.
            resultFlow.collectLatest { data ->
                model.browserRepository.notifyMessageStatusUpdated(dto.account, dto.hash, data.first)
                model.venomSubscriptionHandler.unsubscribe(data.second as GenericContractSubscriptionHandler)

                // When no VENOM wallet has this account address, nothing is updated.
                model.walletRepository.getWallets()
                    .value
                    .find { wallet ->
                        wallet.walletAddress == dto.account && wallet.networkType.networkGroup == AddressTypeEnum.VENOM
                    }?.let { wallet ->
                        model.walletRepository.updateWallet(wallet, false)
                    }
            }
        }
    }
}
