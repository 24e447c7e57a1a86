/*
 * Declares the Room database as an abstract class, and Room supplies the code behind its twelve
 * abstract getters. Each getter returns one data-access type, and several names do not match what
 * they return, so go by the return type.
 */
package fenbenia.digital.data.bd

import androidx.room.RoomDatabase
import com.walletconnect.BrowserHistoryDao
import com.walletconnect.CollectionSettingDao
import com.walletconnect.ConfigProvider
import com.walletconnect.CustomTokenStore
import com.walletconnect.NftLocalDataSource
import com.walletconnect.PendingNftTransactionDao
import com.walletconnect.PendingTransactionDao
import com.walletconnect.TokenContractSyncer
import com.walletconnect.TokenDao
import com.walletconnect.SecureStorage
import com.walletconnect.PendingMintingDao
import com.walletconnect.WalletDao

abstract class FenbeniaDataBase : RoomDatabase() {
    /**
     * Returns TokenDao, not a contact store.
     */
    abstract fun getContactDao(): TokenDao
    /**
     * Returns CustomTokenStore rather than TokenDao, which comes from getContactDao.
     */
    abstract fun getTokenDao(): CustomTokenStore

    abstract fun getCollectionSettingDao(): CollectionSettingDao
    abstract fun getConfigProvider(): ConfigProvider

    /**
     * These three return PendingMintingDao, SecureStorage and PendingTransactionDao respectively,
     * whatever their names say.
     */
    abstract fun getTransactionHistoryDao(): PendingMintingDao
    abstract fun getTransactionDao(): SecureStorage
    abstract fun getSettingsDao(): PendingTransactionDao

    /**
     * Returns BrowserHistoryDao, and the next getter returns PendingNftTransactionDao.
     */
    abstract fun getCacheDao(): BrowserHistoryDao
    abstract fun getNftDao(): PendingNftTransactionDao
    /**
     * This returns a different type from getNftDao, so the two are separate stores.
     */
    abstract fun getNftLocalDataSource(): NftLocalDataSource
    /**
     * Returns TokenContractSyncer, and getAccountDao returns WalletDao.
     */
    abstract fun getSyncDao(): TokenContractSyncer
    abstract fun getAccountDao(): WalletDao
}
