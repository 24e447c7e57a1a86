package com.walletconnect

/** Sending an NFT to the chosen contact, with the keys NftTransactionViewModel reads. */
class ContactSelection(
    private val contact: ContactModel?, private val wallet: TotalWalletModel?, private val fromScreen: String, private val nft: NftItem?,
) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "NftTransactionFragment",
        "SELECTED_CONTACT" to contact, "SELECTED_WALLET" to wallet, "FROM_SCREEN" to fromScreen, "SELECTED_NFT" to nft,
    )
}

/** Choosing the recipient of a token or NFT, with the keys RecipientViewModel reads. */
class TokenTransfer(
    private val fromScreen: String?, private val fromWalletAddress: String, private val fromWalletNetwork: String,
    private val prefilledAddress: String?, private val token: TokenModel?, private val nft: NftItem?,
) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "RecipientFragment",
        "FROM_SCREEN" to fromScreen, "FROM_WALLET_ADDRESS" to fromWalletAddress, "FROM_WALLET_NETWORK" to fromWalletNetwork,
        "PREFILLED_ADDRESS" to prefilledAddress, "SELECTED_TOKEN" to token, "NFT_MODEL" to nft,
    )
}

/** Adding or editing an address book contact, with the keys NewContactFragment and ContactEditViewModel read. */
class ContactDetail(private val contact: ContactModel?) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "NewContactFragment", "TITLE" to contact?.title, "ADDRESS" to contact?.address, "CONTACT_ID" to contact?.id?.takeIf { it > 0 },
    )
}

/** Choosing one of the user's own wallets, with the key WalletSelectionFragment reads. */
class WalletDetail(private val wallet: TotalWalletModel?) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment("WalletSelectionFragment", "SELECTED_WALLET" to wallet)
}

/** Choosing the token to send from the wallet, with the keys of CurrencySelectionFragmentFactory. */
class ConfirmScreen(private val wallet: TotalWalletModel?, private val token: TokenModel?) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) =
        factory.fragment("CurrencySelectionFragment", "SELECTED_WALLET" to wallet, "SELECTED_TOKEN" to token)
}

/** Reviewing an NFT send, with the keys TransactionFormViewModel reads. */
class NftTransfer(
    private val count: Int, private val fromScreen: String, private val wallet: TotalWalletModel, private val nft: NftItem,
    private val contact: ContactModel, private val gas: GasModel?,
) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "NftReviewTransactionFragment", "QUANTITY" to count, "FROM_SCREEN" to fromScreen, "SELECTED_WALLET" to wallet,
        "SELECTED_NFT" to nft, "SELECTED_CONTACT" to contact, "SELECTED_GAS" to gas,
    )
}

/** The scanner's summary screen (not in the tree); it takes no arguments. */
class PaymentSummary : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment("PaymentSummaryFragment")
}

/** A QR code scanned for the app (its text), handled for the selected wallet by RecipientScannerFragment. */
class RecipientScanner(private val scannedText: String) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment("RecipientScannerFragment", "SCANNED_TEXT" to scannedText)
}
