package com.walletconnect

/** Sending an NFT to the chosen contact, with the keys NftTransactionViewModel reads. */
class ContactSelection(
    private val contact: ContactModel?, private val wallet: TotalWalletModel?, private val fromScreen: String, private val nft: NftItemModel?,
) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "NftTransactionFragment",
        "SELECTED_CONTACT" to contact, "SELECTED_WALLET" to wallet, "FROM_SCREEN" to fromScreen, "SELECTED_NFT" to nft,
    )
}

/** Choosing the recipient of a token or NFT, with the keys RecipientViewModel reads. */
class TokenTransfer(
    private val fromScreen: String?, private val fromWalletAddress: String, private val fromWalletNetwork: String,
    private val prefilledAddress: String?, private val token: TokenModel?, private val nft: NftItemModel?,
) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "RecipientFragment",
        "FROM_SCREEN" to fromScreen, "FROM_WALLET_ADDRESS" to fromWalletAddress, "FROM_WALLET_NETWORK" to fromWalletNetwork,
        "PREFILLED_ADDRESS" to prefilledAddress, "SELECTED_TOKEN" to token, "NFT_MODEL" to nft,
    )
}
