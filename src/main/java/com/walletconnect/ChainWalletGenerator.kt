package com.walletconnect

/**
 * Wallets of one network group from a seed phrase; a wallet is (encoded private key, address).
 */
interface ChainWalletGenerator {
    suspend fun generateWalletFromChar(phrase: String, indexSource: String): Pair<String, String>?

    suspend fun generatePublicAddress(phrase: String, indexSource: String): String?

    fun getDerivationPath(index: Int): String

    suspend fun generateWallet(walletId: Int, phrase: String): Pair<String, String>?

    suspend fun generateAllAddresses(phrase: String, start: Int, count: Int): List<Pair<Int, String>>
}
