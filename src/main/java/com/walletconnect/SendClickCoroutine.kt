/*
 * Runs the send step of a transaction review, with a flag from the caller deciding whether to ask
 * for the PIN first or to send. Sending reads the selected wallet, contact, amount, currency and
 * gas from the view model on the Default dispatcher, then calls the transaction repository. On
 * failure, finish posts a refresh signal. On success, it records a pending transaction and shows a
 * status sheet on the Main dispatcher. The extension functions below start it through
 * launchTracked, passing false for the send button and true after a successful PIN.
 */
package com.walletconnect

import kotlin.Unit
import androidx.fragment.app.FragmentManager
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fenbenia.digital.data.dto.wallet.GasDto
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * isValid tells whether the PIN has already been verified; it is fixed for the instance's single
 * run.
 */
class SendClickCoroutine(
    private val isValid: Boolean,
    private val viewModel: ReviewTransactionViewModel,
    private val fragmentManager: FragmentManager,
) {
    suspend fun run() {
        if (!isValid) {
            // Without a verified PIN the user is routed to the PIN screen in VERIFY mode, and
            // nothing is loaded or sent.
            viewModel.router.navigate(
                viewModel.authScreens.pinScreen(
                    pinState = PinState.VERIFY,
                )
            )
            return
        }
        // Sending runs off the main thread; finish switches to Main only to show the status sheet.
        withContext(Dispatchers.Default) {
            sendTransaction()
        }
    }

    private suspend fun sendTransaction() {

        // Loading starts before the input checks, so the early return below must call resetState
        // to clear it.
        viewModel.showLoading()

        val fromAddress = viewModel.selectedWallet.walletAddress
        val network = viewModel.selectedWallet.network
        val toAddress = viewModel.selectedContact.address
        val enteredValue = viewModel.enteredValueState.value
        // A non-numeric entered value makes the BigDecimal constructor throw here, before the
        // empty-input check below. Base units are rounded half up.
        val value = BigDecimal(enteredValue).toTokenUnits(viewModel.selectedCurrency.decimals)
        // With no gas result, the default GasDto is used, which the check below treats as no gas
        // chosen.
        val gasModel = viewModel.gasResultStateLive.value?.first
        val gasDto = gasModel?.toGasDto() ?: GasDto()
        val isNative = viewModel.selectedCurrency.isNative
        val tokenContract = viewModel.selectedCurrency.tokenAddress

        // Nothing to send without both addresses, an amount and a chosen gas setting
        if (fromAddress.isEmpty() || toAddress.isEmpty() || value == null || gasDto == GasDto()) {
            viewModel.resetState()
            return
        }

        // Token and native coin amounts go through separate arguments
        val hash = try {
            // Any exception from the repository becomes a null hash, which finish handles the same
            // way as an empty hash.
            viewModel.transactionRepository.send(
                fromAddress = fromAddress,
                toAddress = toAddress,
                networkTypeEnum = network,
                tokenValue = if (!isNative) value else BigInteger.ZERO,
                coinValue = if (isNative) value else BigInteger.ZERO,
                gas = gasDto,
                isNative = isNative,
                tokenContract = tokenContract
            )
        } catch (e: Exception) {
            null
        }

        finish(hash, network, fromAddress, toAddress, value)
    }

    private suspend fun finish(
        hash: String?,
        network: NetworkTypeEnum,
        fromAddress: String,
        toAddress: String,
        value: BigInteger,
    ) {
        viewModel.contextRepository.getString(network.scanNameRes)
        // A null or empty hash counts as a failed send: only the refresh signal is posted, with no
        // pending record or status sheet.
        if (hash.isNullOrEmpty()) {
            viewModel.refreshSignal.postValue(Unit)
        } else {

            viewModel.sendEvent(
                TransactionSubmitEvent(viewModel.selectedCurrency.symbol ?: "n/a", network.apiName)
            )

            // The hash is saved as pending, with the base-unit amount converted back to
            // BigDecimal.
            viewModel.pendingTransactionsRepository.savePendingTransaction(
                PendingTransactionDto(
                    network,
                    viewModel.selectedWallet.apiId,
                    fromAddress,
                    toAddress,
                    hash,
                    333,
                    WalletMappers.toTokenDto(viewModel.selectedCurrency),
                    viewModel.selectedCurrency.isNative,
                    BigDecimal(value),
                    1024,
                )
            )
            // The sheet is shown through FragmentManager, which must be used on the main thread.
            withContext(Dispatchers.Main) {
                viewModel.walletScreens.createTransactionStatusSheet(
                    hash = hash,
                    networkName = network.apiName,
                    fromScreen = viewModel.fromScreen
                ).show(fragmentManager, "TransactionStatusBottomSheet")
            }
        }
        // Runs after both outcomes, so the review state and loading are cleared either way.
        viewModel.resetState()
    }
}

/** The review's send button: the PIN is asked first (PIN VERIFY). */
fun ReviewTransactionViewModel.onSendClick(fragmentManager: FragmentManager) = launchTracked { SendClickCoroutine(false, this, fragmentManager).run() }

/** PIN_RESULT_SUCCESS: the transfer is sent and its status shown over fragmentManager's screen. */
fun ReviewTransactionViewModel.onPinSuccess(fragmentManager: FragmentManager) = launchTracked { SendClickCoroutine(true, this, fragmentManager).run() }

/** The refundable fee row explains itself in a dialog. */
fun ReviewTransactionViewModel.onRefundableFeeClick() = showDialog(DialogParams(0, dialogTitleId = fenbenia.digital.R.string.refundable_fee), null)
