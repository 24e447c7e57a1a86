/*
 * Decides whether a custom token can be added. If the token is already present for the wallet, it
 * posts a duplication error; otherwise it navigates to token registration with the metadata's
 * fields, using blanks for nulls. Nothing happens when the wallets value is null.
 */
package com.walletconnect

import fenbenia.digital.data.dto.wallet.TokenMetadataDto

class TokenDuplicationCheckCoroutine(
    private val viewModel: AddCustomTokenViewModel,
    private val tokenMetadata: TokenMetadataDto
) {

    suspend fun run() = viewModel.walletRepository.getWallets().value?.let { wallets ->
        val duplicatedWallets = wallets
            .filter { it.walletAddress == viewModel.walletAddress }
            .filter { wallet ->
                viewModel.tokens.orEmpty().any { token ->
                    token.tokenAddress == tokenMetadata.tokenAddress
                }
            }

        // duplicatedWallets is empty when no wallet has the view model's address, or when the view
        // model's tokens are null or lack this token address. The token check reads the view
        // model's tokens, so either every address-matching wallet is kept or none is.
        if (duplicatedWallets.isEmpty()) {
            viewModel.router.navigateTo(
                viewModel.walletScreens.createTokenRegistrationRequest(
                    walletAddress = viewModel.walletAddress,
                    networkType = viewModel.networkType.apiName,
                    currencyAddress = tokenMetadata.tokenAddress.orEmpty(),
                    name = tokenMetadata.name.orEmpty(),
                    symbol = tokenMetadata.symbol.orEmpty(),
                    decimals = tokenMetadata.decimals.orEmpty()
                )
            )
        } else {
            // A duplicate never navigates. It only posts the duplicate state for the screen to show.
            viewModel.mutableUiState.postValue(AddTokenResult.TokenDuplicationError)
        }
    }
}
