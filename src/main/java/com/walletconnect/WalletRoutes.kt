package com.walletconnect

import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.domain.NetworkTypeEnum

/** Choosing the one network of a wallet being imported, among the networks of its address type (NONE: all). */
class WalletScreenRoute(private val addressType: AddressTypeEnum) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) =
        factory.fragment("NetworkSelectionFragment", "NETWORK_GROUP" to addressType.value, "IS_SINGLE_STATE" to true)
}

/** The wallet picker, the given wallet first. */
class WalletDetailRoute(private val selectedNetwork: String?, private val wallet: TotalWalletModel) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) =
        factory.fragment("WalletSelectionFragment", "SELECTED_WALLET" to wallet, "SELECTED_NETWORK" to selectedNetwork)
}

/** Confirming a custom token found by its contract address before it is added to the wallet. */
class TokenRegistrationRequest(
    private val walletAddress: String, private val networkType: String, private val currencyAddress: String?,
    private val name: String?, private val symbol: String?, private val decimals: String?,
) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "AddCustomTokenConfirmationFragment", "WALLET_ADDRESS" to walletAddress, "NETWORK_NAME" to networkType,
        "TOKEN_ADDRESS" to currencyAddress, "TOKEN_NAME" to name, "TOKEN_SYMBOL" to symbol, "TOKEN_DECIMALS" to decimals,
    )
}

/** A token's contracts on the networks that support it, with the keys TokenDetailsViewModel2 reads. */
class TokenNetworkRoute(private val tokenAddress: String, private val network: NetworkTypeEnum) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "TokenContractsFragment",
        "TokenDetailsFragment::keyTokenAddress" to tokenAddress, "TokenDetailsFragment::keyTokenNetwork" to network.apiName,
    )
}

/** The wallet list (WalletsFragment2), opened from the given tab. */
class WalletsRoute(private val fromTab: String) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment("WalletsFragment2", "FROM_TAB" to fromTab)
}
