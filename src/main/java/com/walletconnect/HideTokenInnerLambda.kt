package com.walletconnect

import kotlin.Unit

// Inner block of WalletDetailsViewModel.hideToken
class HideTokenInnerLambda(
    private val viewModel: WalletDetailsViewModel,
    private val position: Int
) : suspend () -> Unit? {

    /**
     * Returns null if any data is missing or the item is not a token with an address. Returns Unit
     * otherwise, even when the token may not be hidden.
     */
    override suspend operator fun invoke(): Unit? {
        val tokenItems = viewModel.tokenItemsData.value ?: return null

        val items = tokenItems.first
        val networkModel = viewModel.walletDetailsData.value ?: return null

        // position indexes the rows of tokenItemsData; a position outside them throws.
        val item = items[position] as? WalletDetailsItem.TokenItem ?: return null
        val address = item.tokenAddress

        val walletAddress = networkModel.walletAddress
        val networkId = networkModel.network

        val canHide = viewModel.tokenRepository.removeCustomToken(
            tokenAddress = address,
            walletAddress = walletAddress,
            networkType = networkId
        )

        // The token leaves the wallet only if it was one of the wallet's stored custom tokens.
        if (canHide) {
            viewModel.walletRepository.removeTokenFromWallet(
                tokenAddress = address,
                accountAddress = walletAddress,
                nte = networkId
            )
        }

        return Unit
    }
}
