/*
 * Derives Venom wallets from a mnemonic phrase. For one index, generateWallet adds an encrypted
 * key to a shared KeyStore, derives the keypair, encrypts its secret hex, and resolves the address
 * by registering the public key in AccountsStorage and finding its entry. The path-based methods
 * parse the index from the path's last segment. generateAllAddresses repeats generateWallet over a
 * range. Failures are logged and become null or an empty list.
 */
package com.walletconnect

import com.walletconnect.CrashLogger.LoggerDelegate
import digital.fenbenia.nekoton_ffi.AccountsStorage
import digital.fenbenia.nekoton_ffi.KeyStore
import digital.fenbenia.nekoton_ffi.KeyStorePassword
import digital.fenbenia.nekoton_ffi.KeyStoreSigner
import digital.fenbenia.nekoton_ffi.Mnemonic
import digital.fenbenia.nekoton_ffi.PublicKey
import digital.fenbenia.nekoton_ffi.WalletType
import kotlinx.coroutines.future.await
import org.joou.UShort

class VenomWalletGenerator(
    private val encryptor: StringCodec,
    private val venomStorage: VenomStorage,
    private val keyService: LocalStorage,
) : ChainWalletGenerator {

    private val maxCount = 256

    /**
     * get() blocks the constructing thread until the store loads, and a failure here throws out of
     * the constructor.
     */
    private val keyStore: KeyStore = KeyStore.create(
        venomStorage,
        null,
        arrayOf(KeyStoreSigner.ENCRYPTED_KEY),
    ).toCompletableFuture().get()


    override suspend fun generateWalletFromChar(
        phrase: String,
        indexSource: String,
    ): Pair<String, String>? {
        // The index is the path's last segment: "m/44'/396'/0'/0/12" gives 12.
        val walletId = indexSource.substringAfterLast('/').toInt()
        return generateWallet(walletId, phrase)
    }

    override suspend fun generatePublicAddress(phrase: String, indexSource: String): String? {
        return generateWalletFromChar(phrase, indexSource)?.second
    }

    /**
     * Matches the parsing in generateWalletFromChar: index 12 gives a path whose last segment
     * reads back as 12.
     */
    override fun getDerivationPath(index: Int): String = "m/44'/396'/0'/0/$index"

    override suspend fun generateWallet(walletId: Int, phrase: String): Pair<String, String>? =
        try {
            // This timestamp names both the key store entry and the account registered by
            // getAddressFromPublicKey below.
            val keyStoreName = System.currentTimeMillis().toString()

            keyStore.addEncryptedKeyLabs(
                keyStoreName,
                phrase,
                UShort.valueOf(walletId),
                KeyStorePassword.explicitNop(keyService.getPassword())
            ).toCompletableFuture().await()


            // A walletId outside 0..65535 makes UShort.valueOf throw, and the catch turns that
            // into null.
            val keypair = Mnemonic.deriveFromPhraseLabs(phrase, UShort.valueOf(walletId))
            val encryptedPrivateKey = encryptor.encode(keypair.secret.asHex())
            val address = getAddressFromPublicKey(keypair.getPublic(), keyStoreName)
            encryptedPrivateKey to address

        } catch (e: Throwable) {
            LoggerDelegate.logError("VenomWalletGeneratorImpl::generateWallet", e)
            null
        }

    override suspend fun generateAllAddresses(
        phrase: String,
        start: Int,
        count: Int
    ): List<Pair<Int, String>> {
        try {
            val result = arrayListOf<Pair<Int, String>>()
            // count serves as the inclusive last index, capped at maxCount: start 2 and count 5
            // give indices 2 to 5, four addresses.
            val endIndex = count.let { if (it <= maxCount) it else maxCount }
            if (start > endIndex) return result

            for (i in start..endIndex) {
                // A single failed index throws away every address gathered so far.
                val item = generateWallet(i, phrase) ?: return emptyList()
                result.add(i to item.second)
            }
            return result
        } catch (e: Throwable) {
            LoggerDelegate.logError("VenomWalletGeneratorImpl::generateAllAddresses", e)
        }
        return emptyList()
    }


    suspend fun getAddressFromPublicKey(publicKey: PublicKey, name: String): String {
        val storage = AccountsStorage.load(venomStorage).toCompletableFuture().await()
        // A failure while adding the account is ignored; the lookup below decides the result
        runCatching {
            storage.addAccount(
                name,
                publicKey,
                WalletType.EVER_WALLET,
                0,
                null
            ).toCompletableFuture().await()
        }
        // first throws NoSuchElementException when no entry has this public key. Called from
        // generateWallet, that makes the result null.
        return storage.entries().toCompletableFuture().await()
            .first { it.public.asHex() == publicKey.asHex() }.address.toString()
    }
}
