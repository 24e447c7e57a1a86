/*
 * Runs TokenDuplicationCheckCoroutine for the given metadata inside withIoContext, so the wallet
 * lookup and the navigate-or-error decision happen in that context.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.data.dto.wallet.TokenMetadataDto

class TokenDuplicationCoroutine(
    private val viewModel: AddCustomTokenViewModel,
    private val tokenMetadata: TokenMetadataDto
) {

    suspend fun run() = withIoContext {
        TokenDuplicationCheckCoroutine(
            viewModel = viewModel,
            tokenMetadata = tokenMetadata
        ).run()
    }
}
