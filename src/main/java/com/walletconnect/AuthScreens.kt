/*
 * Each method returns a cicerone FragmentScreen for one step of signing in, creating or importing,
 * taking the seed phrase, networks or Drive account that step needs.
 */
package com.walletconnect

import com.github.terrakok.cicerone.androidx.FragmentScreen
import fenbenia.digital.data.dto.backups.DriveAccountDto
import fenbenia.digital.domain.NetworkTypeEnum

/** The screens of signing in, creating and importing wallets (WalletFactory builds them). */
interface AuthScreens {
    /** The first screen without a session: the intro. */
    fun defaultScreen(): FragmentScreen

    /**
     * When omitted, pin defaults to null and canGoBack to false.
     */
    fun pinScreen(pinState: PinState, pin: String? = null, canGoBack: Boolean = false): FragmentScreen

    fun authFlow(mnemonic: String, network: String, networks: List<NetworkTypeEnum>?): FragmentScreen

    fun createMnemonicBackup(mnemonic: String): FragmentScreen

    fun createMnemonicVerifier(mnemonic: String): FragmentScreen

    fun createSessionKeys(): FragmentScreen

    fun createDriveBackup(accountDto: DriveAccountDto, folderName: String): FragmentScreen

    fun createRecoveryState(): FragmentScreen

    fun createSeedImport(mnemonic: String): FragmentScreen

    fun createNetworkSelection(mnemonic: String, selectedNetworks: List<NetworkTypeEnum>): FragmentScreen

    /**
     * wallets is untyped and may be null; it is the preselection for that network.
     */
    fun createNetworkWallet(mnemonic: String, wallets: List<*>?, network: NetworkTypeEnum): FragmentScreen

    fun createNetworkList(selectedNetworks: ArrayList<NetworkTypeEnum>): FragmentScreen

    fun createEmptyState(mnemonic: String): FragmentScreen
}
