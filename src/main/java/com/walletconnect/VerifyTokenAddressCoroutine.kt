/*
 * Checks a custom token address by fetching its metadata for the view model's network after
 * showing loading. Null or empty metadata posts AddressVerificationError. Otherwise a tracked
 * TokenDuplicationCoroutine run is launched with that metadata. resetState is called on both
 * paths.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.showLoading
import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.data.dto.wallet.isEmpty

internal class VerifyTokenAddressCoroutine(
    private val viewModel: AddCustomTokenViewModel,
    private val tokenAddress: String
) {

    suspend operator fun invoke() = withIoContext {
        showLoading(viewModel)
        val tokenMetadataDto = viewModel.tokenRepository.getTokenMetadata(
            address = tokenAddress,
            network = viewModel.networkType
        )
        if (tokenMetadataDto == null || tokenMetadataDto.isEmpty()) {
            viewModel.mutableUiState.postValue(AddTokenResult.AddressVerificationError)
            viewModel.resetState()
            return@withIoContext
        }
        viewModel.launchTracked { TokenDuplicationCoroutine(viewModel = viewModel, tokenMetadata = tokenMetadataDto).run() }
        viewModel.resetState()
    }
}
