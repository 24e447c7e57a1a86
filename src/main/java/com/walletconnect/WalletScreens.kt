/*
 * Declares factories that turn wallet arguments into navigation targets: FragmentScreen values for
 * the router, or DialogFragment instances for sheets.
 */
package com.walletconnect

import kotlin.Unit
import androidx.fragment.app.DialogFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.domain.NetworkTypeEnum

/** The screens and sheets of the wallets (FragmentFactoryImpl builds them). */
interface WalletScreens {
    /**
     * The address type limits the networks offered; WalletScreenRoute passes it as NETWORK_GROUP
     * with single selection on.
     */
    fun createWalletScreenRoute(addressType: AddressTypeEnum): FragmentScreen

    /**
     * Matches WalletDetailRoute, which passes the wallet and the nullable network as
     * SELECTED_WALLET and SELECTED_NETWORK.
     */
    fun createWalletDetailRoute(selectedNetwork: String?, wallet: TotalWalletModel): FragmentScreen

    fun createDepositSheet(walletName: String, walletAddress: String, networkName: String): DialogFragment

    fun createRenameWalletFragmentFactory(selectedNetwork: String, wallet: TotalWalletModel): FragmentScreen

    fun createMintActionFragment(onMintClicked: () -> Unit): FragmentScreen

    fun createTransactionStatusSheet(hash: String, networkName: String, fromScreen: String): DialogFragment

    fun createImportRoute(mnemonic: String): FragmentScreen

    /**
     * All three arguments are optional; WalletsViewModel opens a plain import by passing only a
     * null index.
     */
    fun createWalletImportProvider(index: Int?, network: NetworkTypeEnum? = null, address: String? = null): FragmentScreen

    fun createSelectNetworkRoute(args: SelectNetworkArgs): FragmentScreen

    fun createTokenDetailsRoute(address: String, comingSoon: Boolean): FragmentScreen

    fun createImportWalletSheet(): DialogFragment

    /**
     * The nullable token fields are passed on as they are, as TokenRegistrationRequest does, for
     * the confirmation screen to show.
     */
    fun createTokenRegistrationRequest(
        walletAddress: String, networkType: String, currencyAddress: String?, name: String?, symbol: String?, decimals: String?,
    ): FragmentScreen

    fun createAddCustomTokenScreen(currentAddress: String, networkApiName: String): FragmentScreen

    fun createWalletActionsFragment(wallet: TotalWalletModel, isLastWallet: Boolean, isGroupedView: Boolean): DialogFragment

    fun createSessionsScreenRoute(topics: List<*>): FragmentScreen

    fun createAddDifferentNetworksSheet(wallet: TotalWalletModel): DialogFragment

    /**
     * Matches TokenNetworkRoute, which passes the network by its apiName.
     */
    fun createTokenNetworkRoute(tokenAddress: String, network: NetworkTypeEnum): FragmentScreen

    /**
     * fromTab reaches WalletsViewModel as FROM_TAB, and that view model throws if it is missing.
     */
    fun createWalletsRoute(fromTab: String): FragmentScreen
}
