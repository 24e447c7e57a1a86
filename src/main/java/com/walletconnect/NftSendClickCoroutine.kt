package com.walletconnect

import kotlin.Unit
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum

/**
 * When user is false nothing is sent: the flow goes to PIN verification, and only
 * the true branch builds a transaction.
 */
fun TransactionFormViewModel.onSendClick(user: Boolean) = launchTracked {
    if (!user) router.navigate(
        authScreens.pinScreen(PinState.VERIFY, null, false)
    ) else withContext(Dispatchers.Default) {
        showLoading()

        val wc = selectedWallet.network
        val toAddress = selectedContact.address
        val fee = selectedGas.value

        // A zero max fee stops the send before any request is made, and resetState clears the
        // loading state. A Venom fee is read in the coin's own decimals, as the review shows it.
        val maxFee = if (wc.networkGroup == AddressTypeEnum.VENOM) fee.toDecimals(wc).first else fee.maxFeeEth
        if (maxFee.signum() == 0) {
            resetState()
            return@withContext
        }

        val pendingTransaction = transactionRepository.sendNftTransaction(
            selectedWallet.walletAddress, toAddress, wc, selectedNft.nftContract, selectedNft.nftAddress, selectedNft.tokenId,
            quantity.value, fee.toGasDto()
        )
        val explorer = contextRepository.getString(wc.scanNameRes)

        // A null or empty id counts as a failed send. The user sees an error dialog, and nothing
        // is tracked or saved.
        if (pendingTransaction.isNullOrEmpty()) {
            showDialog(
                DialogParams(
                    0,
                    dialogTitleId = R.string.NftReviewScreen_SendNft_Title,
                    dialogMessage = R.string.NftReviewScreen_ErrorOccurred_Text,
                    positiveButton = R.string.Dialog_Button_Ok
                ),
                null
            )
            resetState()
            return@withContext
        }

        // Tracking happens only once sendTransaction has returned a non-empty id.
        sendEvent(TrackingEvent(selectedNft.nftContract, wc.apiName))

        val pending = PendingNftTransaction(
            txHash = pendingTransaction,
            network = wc,
            walletName = selectedWallet.name,
            previewUrl = selectedNft.image,
            nftAddress = selectedNft.nftAddress,
            walletId = selectedWallet.apiId,
            walletAddress = selectedWallet.walletAddress,
            nftName = selectedNft.name,
            recipientAddress = toAddress,
            contractType = selectedNft.nftContract,
            amount = quantity.value
        )

        // The pending record is saved before doneSource fires and before the success dialog opens.
        pendingTransactionsRepository.savePendingNftTransaction(pending)
        done.postValue(Unit)

        val text = "${
            contextRepository.getString(R.string.TransactionReviewDialog_CheckStatus_Button)
        } $explorer"

        // The dialog has no listener here (no caller tells what share / check status do), so the
        // transaction id is not attached.
        val args = DialogParams(1, R.string.TransactionReviewDialog_SentSuccessfully_Title, "",
            R.string.TransactionReviewDialog_TransactionMayTakeTime_Text, "",
            R.string.TransactionReviewDialog_Share_Button,
            R.string.Dialog_Button_Ok, link = text)

        showDialog(args, null)
        // resetState runs on every exit path, and each path has shown a dialog or returned early.
        resetState()
    }
}
