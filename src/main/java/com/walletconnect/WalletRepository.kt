package com.walletconnect

import kotlinx.coroutines.flow.StateFlow
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.entities.CustomTokenEntity
import fenbenia.digital.data.entities.WalletEntity
import fenbenia.digital.domain.NetworkTypeEnum
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Sign

interface WalletRepository {
    suspend fun getWallets(): StateFlow<List<TotalWalletDto>>
    /** The wallet list as it changes (the same flow as getWallets). */
    suspend fun getWalletFlow(): StateFlow<List<TotalWalletDto>> = getWallets()
    /** The stored wallets as network choices (each its address and network); the same flow as getWallets. */
    suspend fun getNetworkChoices(): StateFlow<List<TotalWalletDto>> = getWallets()
    /** Reloads the wallet's balances and prices, or every wallet's when null. */
    suspend fun sync(wallet: TotalWalletDto?) = forceWalletUpdate(wallet)
    fun signPersonalMessage(message: String, account: ECKeyPair): String
    /** Keeps the account's phrase: as the mnemonic of the session and as the key store's password. */
    suspend fun savePhrase(phrase: String)
    suspend fun importWallet(network: String, address: String, name: String?): Boolean
    suspend fun saveWalletEntities(wallet: List<WalletEntity>, force: Boolean): Boolean
    suspend fun removeTokenFromWallet(tokenAddress: String, accountAddress: String, nte: NetworkTypeEnum)
    suspend fun addTokenToWallet(accountAddress: String, nte: NetworkTypeEnum, token: CustomTokenEntity)
    suspend fun getWalletEntities(): List<WalletEntity>
    suspend fun updateWallet(wallet: TotalWalletDto, forceSync: Boolean)
    fun isValidPrivateKey(privateKey: String): Boolean
    suspend fun clearWallets()
    fun isValidMnemonic(mnemonic: String): Boolean
    suspend fun getWalletSecret(accountAddress: String, nte: NetworkTypeEnum): Credentials?
    suspend fun replaceWallets(orderedWallets: ArrayList<TotalWalletDto>)
    fun flushWallets()
    suspend fun forceWalletUpdate(wallet: TotalWalletDto?)
    fun detectAddressType(publicAddress: String): Pair<Boolean, AddressTypeEnum>
    suspend fun removeWallet(wallet: TotalWalletDto)
    fun serializeSignature(signature: Sign.SignatureData): String
    suspend fun saveWalletEntity(wallet: WalletEntity): Boolean
}

