/*
 * Declares factories for the screens of dApp requests: createBrowserFragment returns a
 * DialogFragment, the other eight return Cicerone FragmentScreen objects for a router.
 */
package com.walletconnect

import androidx.fragment.app.DialogFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import fenbenia.digital.data.dto.browser.SignScreenTypeEnum
import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams
import java.math.BigInteger

/** The sheets and request screens of dApps, in the browser and over WalletConnect (RequestFactoryImpl builds them). */
interface BrowserScreens {
    /**
     * isFromWalletConnect defaults to false, so a caller that omits it gets a non-WalletConnect
     * screen.
     */
    fun createBrowserFragment(
        requestId: String?, networkName: String, dAppUrl: String, data: Boolean, isFromWalletConnect: Boolean = false,
    ): DialogFragment

    fun createConfirmRequest(requestId: String?, networkId: String, data: AddEthChainModel?, dAppUrl: String, title: String? = null): FragmentScreen

    fun createAddChainRequest(
        data: Transaction2?, requestId: String?, network: String, dAppUrl: String, title: String? = null, wallet: TotalWalletModel? = null,
    ): FragmentScreen

    fun createPermissionRequest(
        data: String, requestId: BigInteger, networkId: String, dAppUrl: String, title: String? = null, wallet: TotalWalletModel? = null,
    ): FragmentScreen

    /**
     * signers and message have no default, unlike description and wallet, so callers must pass
     * both.
     */
    fun createSignTransaction(
        chainId: Int?, data: String, requestId: String?, network: String, dAppUrl: String, fromName: String?, toName: String?,
        description: String? = null, signers: List<*>?, message: SignScreenTypeEnum, wallet: TotalWalletModel? = null,
    ): FragmentScreen

    /**
     * needsApproval must be passed here, while createTransactionRequest defaults it to false.
     */
    fun createSwitchNetwork(
        chainName: String, network: String, data: String, dAppUrl: String, needsApproval: Boolean, title: String? = null,
        wallet: TotalWalletModel? = null,
    ): FragmentScreen

    /**
     * requestId and network may be null.
     */
    fun createTokenRequest(requestId: BigInteger?, network: String?, flag: Boolean, title: String? = null): FragmentScreen

    fun createTransactionRequest(
        data: TransactionData?, requestId: String?, network: String, dAppUrl: String, needsApproval: Boolean = false,
        fromName: String? = null, publicKey: String? = null, balance: String? = null, wallet: TotalWalletModel? = null,
        recipientName: String? = null,
    ): FragmentScreen

    /**
     * payload is required but follows defaulted params, so Kotlin callers must name it or pass
     * params first.
     */
    fun createVenomMessageRequest(
        data: TransactionData?, requestId: String?, network: String, dAppUrl: String, methodName: String, needsApproval: Boolean,
        params: VenomExternalMessageParams? = null, payload: String, title: String? = null, wallet: TotalWalletModel? = null,
    ): FragmentScreen
}
