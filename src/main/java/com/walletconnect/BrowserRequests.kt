/*
 * Each class holds one dApp request's values, and its createFragment passes a fragment name and
 * key-value argument pairs to the fragment helper on the androidx FragmentFactory. The classes
 * keep no state beyond their constructor values and hold no other logic. Every class but
 * TokenRequest turns a null session topic into an empty string before handing it on.
 */
package com.walletconnect

import fenbenia.digital.data.dto.browser.SignScreenTypeEnum
import java.math.BigInteger

// The dApp request routes RequestFactoryImpl builds, with the argument keys their fragments and view models read.

/** wallet_addEthereumChain for a chain the app can't add. */
class ConfirmRequest(
    private val requestId: String?, private val provider: String, private val chain: AddEthChainModel?, private val siteUrl: String,
    private val sessionTopic: String?,
) : FragmentFactory {
    /**
     * requestId and chain go out as they are and may be null; only the session topic gets a
     * default.
     */
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "NetworkNotSupportedFragment",
        "REQUEST_ID" to requestId, "PROVIDER" to provider, "CHAIN_MODEL" to chain, "SITE_URL" to siteUrl, "SESSION_TOPIC" to sessionTopic.orEmpty(),
    )
}

/** A dApp asks for a known network its wallet's address is not on yet. */
class PermissionRequest(
    private val network: String, private val requestId: BigInteger, private val provider: String, private val siteUrl: String,
    private val sessionTopic: String?, private val wallet: TotalWalletModel?,
) : FragmentFactory {
    /**
     * The BigInteger id goes out as decimal text, so REQUEST_ID is read as a String, as in the
     * other requests.
     */
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "AddNetworkFragment",
        "NEW_NETWORK" to network, "REQUEST_ID" to requestId.toString(), "PROVIDER" to provider, "SITE_URL" to siteUrl,
        "SESSION_TOPIC" to sessionTopic.orEmpty(), "SELECTED_WALLET" to wallet,
    )
}

/** A dApp's signing request. */
class SignTransactionRequest(
    private val signatureId: Int?, private val requestId: String?, private val provider: String, private val data: String,
    private val siteUrl: String, private val sourcePublicKey: String?, private val nonce: String?, private val sessionTopic: String?,
    private val recipientKeys: List<*>?, private val screenType: SignScreenTypeEnum, private val wallet: TotalWalletModel?,
) : FragmentFactory {
    /**
     * A null signatureId becomes 0, and null recipientKeys become an empty ArrayList; each key
     * goes out as its toString, so a list holding 5 gives ["5"]. SCREEN_TYPE carries
     * screenType.value, not the enum.
     */
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "SignRequestFragment",
        "SIGNATURE_ID" to (signatureId ?: 0), "REQUEST_ID" to requestId, "PROVIDER" to provider, "DATA" to data, "SITE_URL" to siteUrl,
        "SOURCE_PUBLIC_KEY" to sourcePublicKey.orEmpty(), "NONCE" to nonce.orEmpty(), "SESSION_TOPIC" to sessionTopic.orEmpty(),
        "RECIPIENT_KEYS" to ArrayList(recipientKeys.orEmpty().map { it.toString() }), "SCREEN_TYPE" to screenType.value, "SELECTED_WALLET" to wallet,
    )
}

/** A dApp asks which wallet to use. */
class TokenRequest(private val requestId: BigInteger?, private val provider: String?, private val isFromDApp: Boolean, private val sessionTopic: String?) :
    FragmentFactory {
    /**
     * Uses the BROWSER_ prefixed keys instead of REQUEST_ID and PROVIDER; a null requestId and
     * sessionTopic pass on as null.
     */
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "BrowserWalletSelectionFragment",
        "BROWSER_REQUEST_ID" to requestId?.toString(), "BROWSER_PROVIDER" to provider, "IS_FROM_DAPP" to isFromDApp, "SESSION_TOPIC" to sessionTopic,
    )
}

/** A dApp's transfer. */
class TransactionRequest(
    private val data: TransactionData?, private val requestId: String?, private val provider: String, private val siteUrl: String,
    private val isDelayed: Boolean, private val tokenAddress: String?, private val refundableFee: String?, private val sessionTopic: String?,
    private val wallet: TotalWalletModel?, private val body: String?,
) : FragmentFactory {
    /**
     * tokenAddress, refundableFee, body and wallet may go out as null; only the session topic gets
     * a default.
     */
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "TransferRequestFragment",
        "REQUEST_MODEL" to data, "REQUEST_ID" to requestId, "PROVIDER" to provider, "SITE_URL" to siteUrl, "IS_DELAYED" to isDelayed,
        "SESSION_TOPIC" to sessionTopic.orEmpty(), "TOKEN_ADDRESS" to tokenAddress, "REFUNDABLE_FEE" to refundableFee,
        "SELECTED_WALLET" to wallet, "BODY" to body,
    )
}
