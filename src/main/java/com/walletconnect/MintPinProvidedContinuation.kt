package com.walletconnect

import fenbenia.digital.R
import fenbenia.digital.data.dto.nft.MintingModel

/**
 * Mints the reward NFT for the wallet once a PIN has been provided, then reports success or
 * failure in a dialog.
 */
class MintPinProvidedContinuation(
    private val viewModel: WalletDetailsViewModel,
    private val walletState: TotalWalletDto,
    private val mintingModel: MintingModel,
) {

    suspend operator fun invoke() {
        viewModel.withIoContext {
            MintPinTransactionContinuation(viewModel, walletState, mintingModel)()
        }
    }

    private class MintPinTransactionContinuation(
        private val viewModel: WalletDetailsViewModel,
        private val walletState: TotalWalletDto,
        private val mintingModel: MintingModel,
    ) {
        suspend operator fun invoke() {
            viewModel.showLoading()

            val txHash = viewModel.transactionRepository.mintRewardNft(
                mintingModel.attachedAmount,
                walletState.walletAddress,
                mintingModel.welcomeContract,
                mintingModel.collectionContract,
                walletState.networkType
            )

            // A null hash means the mint was not submitted, so nothing is recorded as pending and
            // mintingData is left as it is.
            if (txHash == null) {
                viewModel.resetState()
                viewModel.showDialog(
                    DialogParams(
                        0,
                        titleId = R.string.MintDialog_MintRewardNft_Title,
                        description = viewModel.contextRepository.getString(R.string.MintDialog_MintError_Text),
                        positiveButtonTitleId = R.string.Dialog_Button_Ok
                    ),
                    null
                )
                return
            }

            // Saved only after a hash exists, with the current time as timestamp, so the pending
            // minting can later be matched to its transaction.
            viewModel.pendingMintingsRepository.savePendingMinting(
                PendingMintingDto(
                    walletAddress = walletState.walletAddress,
                    networkApiName = walletState.networkType.apiName,
                    dueToDate = mintingModel.dueToDate,
                    collectionContract = mintingModel.collectionContract,
                    welcomeContract = mintingModel.welcomeContract,
                    attachedAmount = mintingModel.attachedAmount,
                    minVenomAmount = mintingModel.minVenomAmount,
                    timestamp = System.currentTimeMillis(),
                    txHash = txHash
                )
            )

            viewModel.resetState()
            viewModel.showDialog(
                DialogParams(
                    0,
                    titleId = R.string.MintDialog_MintRewardNft_Title,
                    description = viewModel.contextRepository.getString(R.string.MintDialog_MintSuccess_Text),
                    positiveButtonTitleId = R.string.Dialog_Button_Ok
                ),
                null
            )
            // Cleared only on success, after the dialog is shown.
            viewModel.mintingData.l(null)
        }
    }
}
