/*
 * Implements the wallet generator contract by passing each call to one of two chain generators
 * built from the same codec. Calls that take a network pick their generator from the network's
 * group: the VENOM group goes to the Venom generator and every other group goes to the EVM one.
 * Mnemonic creation and the word list come straight from the BIP-39 utilities. Private-key,
 * normalization and mnemonic-derivation calls always use the EVM generator.
 */
package com.walletconnect

import java.math.BigInteger
import java.security.SecureRandom
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.domain.NetworkTypeEnum

class MultiChainWalletGenerator(
    stringCodec: StringCodec,
    venomStorage: VenomStorage,
    localStorage: LocalStorage
) : WalletGeneratorRepository {

    private val evmGenerator = EvmWalletGenerator(stringCodec)
    private val venomGenerator = VenomWalletGenerator(stringCodec, venomStorage, localStorage)

    override fun generateMnemonic(): String {
        // 16 bytes is 128 bits of entropy, which BIP-39 turns into a 12-word phrase.
        val initialEntropy = ByteArray(16)
        SecureRandom().nextBytes(initialEntropy)
        return MnemonicUtils.generateMnemonic(initialEntropy)
    }

    override fun getMnemonicWords(): List<String> = MnemonicUtils.getWords()

    override fun fromPrivateKey(raw: String): Pair<String, String> = evmGenerator.fromPrivateKey(raw)

    /**
     * The key is passed as unpadded lowercase hex, so 255 becomes "ff" with no leading zeros.
     */
    override fun addressFromPrivateKey(privateKey: BigInteger): String = evmGenerator.addressFromPrivateKey(privateKey.toString(16))

    override suspend fun generateWallets(
        phrase: String,
        start: Int,
        end: Int,
        networkType: NetworkTypeEnum
    ): List<Pair<Int, String>> = selectGenerator(networkType).generateAllAddresses(phrase, start, end)

    override suspend fun generatePublicAddress(
        account: String,
        derivationPath: String,
        networkType: NetworkTypeEnum
    ) = selectGenerator(networkType).generatePublicAddress(account, derivationPath)

    override suspend fun deriveWallet(
        account: String,
        derivationPath: String,
        networkType: NetworkTypeEnum
    ) = selectGenerator(networkType).generateWalletFromChar(account, derivationPath)

    override suspend fun generateWallet(
        index: Int,
        phrase: String,
        networkType: NetworkTypeEnum
    ) = selectGenerator(networkType).generateWallet(index, phrase)

    override fun normalizeAddress(address: String): String = evmGenerator.normalizeAddress(address)

    /**
     * The path is BIP-44 coin type 60 (Ethereum), account 0, external chain, first address, so
     * each mnemonic yields one fixed key pair.
     */
    override fun deriveFromMnemonic(mnemonic: String): Bip32ECKeyPair =
        evmGenerator.deriveFromMnemonic(mnemonic, "m/44'/60'/0'/0/0")

    /**
     * The address of that key; null when the phrase is not a BIP-39 mnemonic.
     */
    override fun deriveAddress(mnemonic: String): String? =
        if (MnemonicUtils.validateMnemonic(mnemonic)) normalizeAddress(Keys.getAddress(deriveFromMnemonic(mnemonic))) else null

    override fun getDerivationPath(networkType: NetworkTypeEnum, accountIndex: Int): String {
        return selectGenerator(networkType).getDerivationPath(accountIndex)
    }

    /**
     * Any group other than VENOM, including groups added later, falls through to the EVM
     * generator.
     */
    private fun selectGenerator(networkType: NetworkTypeEnum): ChainWalletGenerator =
        when (networkType.networkGroup) {
            AddressTypeEnum.VENOM -> venomGenerator
            else -> evmGenerator
        }
}
