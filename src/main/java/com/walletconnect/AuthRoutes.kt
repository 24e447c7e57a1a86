package com.walletconnect

import fenbenia.digital.domain.NetworkTypeEnum

/** Creating a new wallet: its networks are chosen first. */
class RecoveryStateScreen : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment("CreatingWalletFragment")
}

/** Entering (or checking) a seed phrase before importing it. */
class SeedImportScreen(private val mnemonic: String) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) =
        factory.fragment("ImportMnemonicFragment", "MNEMONIC" to mnemonic)
}

/** The seed phrase of the wallets for the selected networks. */
class NetworkSelectionScreen(private val mnemonic: String, private val selectedNetworks: List<NetworkTypeEnum>) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "MnemonicFragment", "MNEMONIC" to mnemonic, "SELECTED_NETWORKS_LIST" to ArrayList(selectedNetworks.map { it.apiName }),
    )
}

/** Choosing which wallets of one network to import, the given ones preselected. */
class NetworkWalletScreen(private val mnemonic: String, private val wallets: List<*>?, private val network: NetworkTypeEnum) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "ImportWalletsCustomiseFragment", "MNEMONIC" to mnemonic, "NETWORK" to network.apiName,
        "PRESELECTED_WALLETS" to ArrayList(wallets.orEmpty()),
    )
}

/** The intro to the new seed phrase for the selected networks. */
class NetworkListScreen(private val selectedNetworks: List<NetworkTypeEnum>) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "MnemonicIntroFragment", "SELECTED_NETWORKS_LIST" to ArrayList(selectedNetworks.map { it.apiName }),
    )
}

/** No wallets were found for the seed phrase. */
class EmptyStateScreen(private val mnemonic: String) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment("WalletsNotFoundFragment", "MNEMONIC" to mnemonic)
}

/** The intro screen, where a new user creates or restores a wallet. */
class IntroRoute : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment("IntroFragment")
}

class PinRoute(private val pinState: PinState, private val pin: String?, private val canGoBack: Boolean) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) =
        factory.fragment("PinFragment", "PIN_STATE" to pinState.key, "SAVED_PIN" to pin, "CAN_GO_BACK" to canGoBack)
}
