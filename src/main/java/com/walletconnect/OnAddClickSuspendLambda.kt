/*
 * Saves the selected token as a custom token for the selected wallet on the IO context, and
 * signals dismissal only when the repository reports success.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.data.dto.wallet.TokenMetadataDto

internal class OnAddClickSuspendLambda(
    private val viewModel: AddTokenViewModel,
) {
    suspend operator fun invoke() = viewModel.addTokenSave()

    private suspend fun AddTokenViewModel.addTokenSave() = withIoContext {
        val selectedWallet = mutableSelectedWallet.value
        // With no selected wallet or token nothing is saved and the call yields null instead of
        // Unit.
        if (selectedWallet == null) return@withIoContext null

        val selectedToken = mutableToken.value
        if(selectedToken == null) return@withIoContext null

        // Decimals are sent as text; for example, 18 becomes "18".
        val dto = TokenMetadataDto(
            selectedToken.address,
            selectedToken.name,
            selectedToken.symbol,
            selectedToken.decimals.toString(),
            selectedToken.logo,
        )

        val success = tokenRepository.saveCustomToken(selectedWallet.walletAddress, selectedWallet.network, dto)
        if (success) {
            // postValue is needed because this runs off the main thread; a failed save leaves the
            // screen open.
            mutableDismiss.postValue(Unit)
        }
        Unit
    }
}
