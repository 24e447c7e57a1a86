/*
 * Turns a mnemonic phrase, or a raw private key, into EVM wallets. The phrase gives a master key,
 * the path text is parsed into child indices and the key pair derived down them; toWallet pairs
 * the encoded private key with the checksummed address. generateWallet and generateAllAddresses
 * build paths from indices with getDerivationPath.
 */
package com.walletconnect

import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.utils.Numeric

/**
 * EVM wallets: BIP-39 seed, BIP-32 keys on the BIP-44 path of coin type 60, checksummed addresses.
 */
class EvmWalletGenerator(private val encryptor: StringCodec) : ChainWalletGenerator {

    override suspend fun generateWalletFromChar(phrase: String, indexSource: String): Pair<String, String>? =
        toWallet(deriveFromMnemonic(phrase, indexSource))

    override suspend fun generatePublicAddress(phrase: String, indexSource: String): String? =
        normalizeAddress(Keys.getAddress(deriveFromMnemonic(phrase, indexSource)))

    /**
     * Index 3 gives m/44'/60'/0'/0/3.
     */
    override fun getDerivationPath(index: Int): String = "m/44'/60'/0'/0/$index"

    override suspend fun generateWallet(walletId: Int, phrase: String): Pair<String, String>? =
        generateWalletFromChar(phrase, getDerivationPath(walletId))

    override suspend fun generateAllAddresses(phrase: String, start: Int, count: Int): List<Pair<Int, String>> =
        (start..count).map { it to generatePublicAddress(phrase, getDerivationPath(it))!! }

    fun fromPrivateKey(raw: String): Pair<String, String> = toWallet(Credentials.create(raw).ecKeyPair)

    fun addressFromPrivateKey(privateKey: String): String = normalizeAddress(Keys.getAddress(Credentials.create(privateKey).ecKeyPair))

    fun normalizeAddress(address: String): String = Keys.toChecksumAddress(address)

    fun deriveFromMnemonic(mnemonic: String, path: String): Bip32ECKeyPair {
        // The seed is made with no passphrase.
        val master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, null))
        // The leading m/ is dropped; a primed part such as 44' becomes 44 with HARDENED_BIT set,
        // and a plain part such as 0 stays as it is.
        val indices = path.removePrefix("m/").split("/").map {
            if (it.endsWith("'")) it.dropLast(1).toInt() or Bip32ECKeyPair.HARDENED_BIT else it.toInt()
        }
        return Bip32ECKeyPair.deriveKeyPair(master, indices.toIntArray())
    }

    /**
     * The private key is written as 64 hex digits, zero-padded and without a prefix, before
     * encoding, so short keys keep a fixed length.
     */
    private fun toWallet(keyPair: ECKeyPair): Pair<String, String> =
        encryptor.encode(Numeric.toHexStringNoPrefixZeroPadded(keyPair.privateKey, 64)) to
            normalizeAddress(Keys.getAddress(keyPair))
}
