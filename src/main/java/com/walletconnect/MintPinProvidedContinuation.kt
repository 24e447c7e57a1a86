/*
 * Submits the minting of a reward NFT and reports the outcome to the user. The public invoke only
 * wraps the work in withIoContext; the nested class does the steps in order: show loading, request
 * the mint, then either reset state and show an error dialog, or save a pending-minting record,
 * reset state, show a success dialog and clear the minting value.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.R
import fenbenia.digital.data.dto.nft.MintingModel

class MintPinProvidedContinuation(
    private val viewModel: WalletDetailsViewModel,
    private val walletState: TotalWalletDto,
    private val mintingModel: MintingModel,
) {

    suspend operator fun invoke() {
        withIoContext {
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

            // The amount, contracts and wallet data go to the repository as given; a null result
            // is treated as a failed mint.
            val txHash = viewModel.transactionRepository.mintRewardNft(
                mintingModel.attachedAmount,
                walletState.walletAddress,
                mintingModel.welcomeContract,
                mintingModel.collectionContract,
                walletState.networkType
            )

            // On failure nothing is saved, so no pending record exists for a mint that returned no
            // hash.
            if (txHash == null) {
                viewModel.resetState()
                viewModel.showDialog(
                    DialogParams(
                        0,
                        dialogTitleId = R.string.MintDialog_MintRewardNft_Title,
                        dialogMessageString = viewModel.contextRepository.getString(R.string.MintDialog_MintError_Text),
                        positiveButton = R.string.Dialog_Button_Ok
                    ),
                    null
                )
                return
            }

            // The record keeps the network by its apiName, the current time in milliseconds and
            // the returned hash, linking the pending mint to its transaction.
            viewModel.pendingMintingsRepository.save(
                PendingMintingDto(
                    walletState.walletAddress, walletState.networkType.apiName, mintingModel.dueToDate, mintingModel.collectionContract,
                    mintingModel.welcomeContract, mintingModel.attachedAmount, mintingModel.minVenomAmount, System.currentTimeMillis(), txHash
                )
            )

            // State is reset before the success dialog, the same order as on the failure path.
            viewModel.resetState()
            viewModel.showDialog(
                DialogParams(
                    0,
                    dialogTitleId = R.string.MintDialog_MintRewardNft_Title,
                    dialogMessageString = viewModel.contextRepository.getString(R.string.MintDialog_MintSuccess_Text),
                    positiveButton = R.string.Dialog_Button_Ok
                ),
                null
            )
            // postValue hands null to LiveData observers on the main thread, since this runs
            // inside withIoContext.
            viewModel._minting.postValue(null)
        }
    }
}
