/*
 * On the IO context, regenerates the imported wallet for the chosen network from the stored
 * mnemonic and the view model's wallet index. It then posts the network, a title and a validation
 * result, and clears loading either way.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.domain.NetworkTypeEnum

class NetworksSelectedCoroutine(val viewModel: WalletImportViewModel, val networkType: NetworkTypeEnum) {
    suspend fun invokeSuspend() {
        withIoContext {
            viewModel.showLoading()
            val mnemonic = viewModel.localStorage.getMnemonic()
            // Without a stored mnemonic only the loading state is reset; the network and title
            // stay unchanged.
            if (mnemonic == null) {
                viewModel.resetState()
                return@withIoContext
            }
            // walletIndex must be set before this runs or the !! throws; the result's second
            // element feeds both the title and the validation text.
            viewModel.resolvedAddress = viewModel.walletGeneratorRepository.generateWallet(viewModel.walletIndex!!, mnemonic, networkType)
            // The wallet is saved on the chosen network, which the network row shows.
            viewModel.networkType = networkType
            viewModel.network.postValue(networkType)
            viewModel.titleState.postValue(viewModel.resolvedAddress?.second ?: "")
            // Validation is always marked true, with the middle-abbreviated value, or an empty
            // string when generation returned null.
            viewModel.validationState.postValue(Pair(true, viewModel.resolvedAddress?.second?.let { it.abbreviateMiddle() } ?: ""))
            viewModel.resetState()
        }
    }
}
