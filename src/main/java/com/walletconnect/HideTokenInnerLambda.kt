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

        val items = tokenItems.second ?: return null
        val networkModel = viewModel.walletDetailsData.value ?: return null

        // position indexes the second list of tokenItemsData; a position outside that list throws.
        val item = items[position] as? WalletDetailsItem.TokenItem ?: return null
        val address = item.tokenAddress ?: return null

        val walletAddress = networkModel.walletAddress
        val networkId = networkModel.network

        val canHide = viewModel.tokenRepository.canHide(
            address = address,
            walletAddress = walletAddress,
            network = networkId
        )

        // The token is hidden only if the token repository allows it for this wallet and network.
        if (canHide) {
            viewModel.walletRepository.hideToken(
                address = address,
                walletAddress = walletAddress,
                network = networkId
            )
        }

        return Unit
    }
}
