package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.data.dto.wallet.isEmpty

internal class VerifyTokenAddressCoroutine(
    private val viewModel: AddCustomTokenViewModel,
    private val tokenAddress: String
) {

    suspend operator fun invoke() = withIoContext {
        showLoading(viewModel)
        val tokenMetadataDto = viewModel.tokenRepository.getTokenMetadata(
            tokenAddress = tokenAddress,
            networkType = viewModel.networkType.value
        )
        // Null and empty metadata both count as not found. The state is still reset before the
        // early return.
        if (tokenMetadataDto == null || tokenMetadataDto.isEmpty()) {
            viewModel.mutableUiState.postValue(AddTokenResult.TokenNotFound)
            viewModel.resetState()
            return@withIoContext
        }
        viewModel.launchTracked(dispatcher = null, fn = TokenDuplicationCoroutine(viewModel = viewModel, tokenMetadataDto = tokenMetadataDto))
        viewModel.resetState()
    }
}
