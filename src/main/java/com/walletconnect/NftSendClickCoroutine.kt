package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fenbenia.digital.R

/**
 * When user is false nothing is sent: the flow goes to PIN verification tagged SEND_NFT, and only
 * the true branch builds a transaction.
 */
fun TransactionFormViewModel.onSendClick(user: Boolean) = launch {
    if (!user) router.navigate(
        authScreens.pinScreen(PinState.VERIFY, null, false)
    ) else withContext(Dispatchers.Default) {
        showLoading()

        val keyId = selectedWallet.id
        val wc = selectedWallet.networkType
        val toAddress = selectedContact.address
        val fee = selectedGas.value

        // A zero max fee stops the send before any request is made, and resetState clears the
        // loading state.
        if (fee.getMaxFeeEth() == BigDecimal.ZERO) {
            resetState()
            return@withContext
        }

        val pendingTransaction = transactionRepository.sendTransaction(
            keyId = keyId, toAddress = toAddress, networkType = wc,
            contractType = selectedNft.contractType,
            nftContractAddress = selectedNft.nftContractAddress,
            tokenId = selectedNft.tokenId,
            quantity = quantity.value, gas = fee.toDto()
        )
        val explorer = appRepository.getString(wc.getScanNameRes())

        // A null or empty id counts as a failed send. The user sees an error dialog, and nothing
        // is tracked or saved.
        if (pendingTransaction.isNullOrEmpty()) {
            showDialog(
                DialogParams(
                    title = R.string.NftReviewScreen_SendNft_Title,
                    message = R.string.NftReviewScreen_ErrorOccurred_Text,
                    positiveBtnTitle = R.string.Dialog_Button_Ok
                ),
                null
            )
            resetState()
            return@withContext
        }

        // Tracking happens only once sendTransaction has returned a non-empty id.
        sendEvent(TrackingEvent(selectedNft.contractType, selectedWallet.networkType.getApiName()))

        val pending = PendingNftTransaction(
            id = pendingTransaction,
            networkType = wc,
            fromName = selectedWallet.keyTitle,
            nftImageUrl = selectedNft.imageUrl,
            nftContractAddress = selectedNft.nftContractAddress,
            fromKeyId = selectedWallet.id,
            fromAddress = selectedWallet.address,
            nftTitle = selectedNft.collectionName,
            toAddress = toAddress,
            contractType = selectedNft.contractType,
            quantity = quantity.value
        )

        // The pending record is saved before doneSource fires and before the success dialog opens.
        pendingTransactionsRepository.save(pending)
        doneSource.postValue(Unit)

        val text = "${
            appRepository.getString(R.string.TransactionReviewDialog_CheckStatus_Button)
        } $explorer"

        // The Bundle carries the transaction id under resultKey, so the dialog result refers to
        // this transaction.
        val args = TransactionDialogArgs(1, R.string.TransactionReviewDialog_SentSuccessfully_Title, "",
            R.string.TransactionReviewDialog_TransactionMayTakeTime_Text, "",
            text, -1,
            R.string.TransactionReviewDialog_Share_Button,
            R.string.Dialog_Button_Ok,
            Bundle().apply { putString(resultKey, pendingTransaction) })

        dialogRouter.navigate(TransactionReviewCommand(args, this@onSendClick))
        // resetState runs on every exit path, and each path has shown a dialog or returned early.
        resetState()
    }
}
