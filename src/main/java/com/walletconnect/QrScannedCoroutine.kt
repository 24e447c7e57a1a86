/*
 * Handles a scanned QR text off the main thread. QrScannedCoroutine only hands
 * QrScannedHandlerCoroutine to withIoContext. The handler asks the wallet repository for the
 * address type. Unrecognised text that starts with "wc:" is posted as an error, and other
 * unrecognised text shows a dialog whose callback posts a refresh. A recognised address is
 * processed only if its network group matches the selected wallet's. Otherwise an invalid-address
 * dialog opens with the view model as listener.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import fenbenia.digital.R

class QrScannedCoroutine : suspend () -> Unit {

  val viewModel: RecipientScannerViewModel

  val scannedText: String

  constructor(viewModel: RecipientScannerViewModel, scannedText: String) {
    this.viewModel = viewModel
    this.scannedText = scannedText
  }

  override suspend fun invoke() {
    viewModel.withIoContext(QrScannedHandlerCoroutine(viewModel, scannedText))
  }

  class QrScannedHandlerCoroutine : suspend () -> Unit {

    val viewModel: RecipientScannerViewModel

    val scannedText: String

    constructor(viewModel: RecipientScannerViewModel, scannedText: String) {
      this.viewModel = viewModel
      this.scannedText = scannedText
    }

    override suspend fun invoke() {
      // first tells whether the text is a known address, and second is the network group compared
      // below.
      val check = viewModel.walletRepository.detectAddressType(scannedText)
      if (!check.first) {
        if (scannedText.startsWith("wc:")) {
          viewModel.mutableError.postValue(scannedText)
        } else {
          BaseViewModel.withMainContext { viewModel.showDialog(
              DialogParams(0, R.string.QrScanner_QRScanner_Title,
                  dialogMessage = R.string.QrScanner_QRCanNotBeRecognized_Title, negativeButton = R.string.Dialog_Button_Ok),
              QrScanDialogCallback(viewModel)
          ) }
        }
      } else {
        // With no selected wallet the left side is null, so the address is rejected unless the
        // detected group is also null.
        val sameNetwork =
            viewModel.selectedWallet?.network?.networkGroup == viewModel.walletRepository.detectAddressType(scannedText).second
        // Empty text goes to the invalid-address dialog even when the groups match.
        if (scannedText.isNotEmpty() && sameNetwork) {
          viewModel.processAddress(scannedText)
        } else {
          BaseViewModel.withMainContext { viewModel.showDialog(
              DialogParams(0, R.string.QrScanner_InvalidAddressError_Title,
                  dialogMessage = R.string.QrScanner_InvalidAddressError_Text, negativeButton = R.string.Dialog_Button_Okay),
              viewModel
          ) }
        }
      }
    }

    class QrScanDialogCallback(val viewModel: RecipientScannerViewModel) : ResultListener {
      override fun onResult(bundle: Bundle?) {}
      /**
       * Any status posts a refresh, whichever button closed the dialog.
       */
      override fun onStatus(status: Int) {
        viewModel.mutableRefresh.postValue(Unit)
      }
    }
  }
}
