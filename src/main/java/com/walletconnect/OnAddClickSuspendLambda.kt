package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.wallet.TokenMetadataDto

internal class OnAddClickSuspendLambda(
    private val viewModel: InPageAddTokenViewModel,
) {
    suspend operator fun invoke() = viewModel.addTokenSave()

    /**
     * Returns null when no wallet or no token is selected, otherwise Unit, whether or not the
     * repository added the token.
     */
    private suspend fun InPageAddTokenViewModel.addTokenSave() = withIoContext {
        val selectedWallet = mutableSelectedWallet.d()
        if (selectedWallet == null) return@withIoContext null

        val selectedToken = mutableToken.d()
        if(selectedToken == null) return@withIoContext null

        val dto = TokenMetadataDto(
            selectedToken.contractAddress,
            selectedToken.symbol,
            selectedToken.name,
            selectedToken.decimals.toString(),
            selectedToken.type,
        )

        val success = tokenRepository.saveCustomToken(selectedWallet.walletAddress, selectedWallet.network, dto)
        // The sheet is dismissed only after a successful add; on failure it stays open.
        if (success) {
            mutableDismiss.l(Unit)
        }
        Unit
    }
}
