/*
 * Declares how mnemonic phrases are created and how a phrase, an index or a private key becomes
 * keys and addresses for a NetworkTypeEnum. The suspend methods take a phrase or account with a
 * derivation path and a network, and getDerivationPath supplies such a path from a network and an
 * index.
 */
package com.walletconnect

import fenbenia.digital.domain.NetworkTypeEnum
import org.web3j.crypto.Bip32ECKeyPair
import java.math.BigInteger

/**
 * Seed phrases, keys and addresses for every network; a wallet is (encoded private key, address).
 */
interface WalletGeneratorRepository {
    fun generateMnemonic(): String

    fun getMnemonicWords(): List<String>

    fun fromPrivateKey(raw: String): Pair<String, String>

    fun addressFromPrivateKey(privateKey: BigInteger): String

    suspend fun generateWallets(phrase: String, start: Int, end: Int, networkType: NetworkTypeEnum): List<Pair<Int, String>>

    /**
     * The result is nullable, so callers must handle a missing address.
     */
    suspend fun generatePublicAddress(account: String, derivationPath: String, networkType: NetworkTypeEnum): String?

    suspend fun deriveWallet(account: String, derivationPath: String, networkType: NetworkTypeEnum): Pair<String, String>?

    suspend fun generateWallet(index: Int, phrase: String, networkType: NetworkTypeEnum): Pair<String, String>?

    fun normalizeAddress(address: String): String

    fun deriveFromMnemonic(mnemonic: String): Bip32ECKeyPair

    fun deriveAddress(mnemonic: String): String?

    fun getDerivationPath(networkType: NetworkTypeEnum, index: Int): String
}
