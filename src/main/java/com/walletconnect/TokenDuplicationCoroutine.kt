package com.walletconnect

import fenbenia.digital.data.dto.wallet.TokenMetadataDto

class TokenDuplicationCoroutine(
    private val viewModel: AddCustomTokenViewModel,
    private val tokenMetadata: TokenMetadataDto
) {

    /**
     * Runs the duplicate check on the view model's IO context.
     */
    suspend fun run() = viewModel.withIoContext {
        TokenDuplicationCheckCoroutine(
            viewModel = viewModel,
            tokenMetadata = tokenMetadata
        ).run()
    }
}
