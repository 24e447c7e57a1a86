/*
 * Room access to the wallets table. It reads all wallets or one by address and network, inserts,
 * upserts by replace, updates by primary key and clears the table.
 */
package com.walletconnect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import fenbenia.digital.data.entities.WalletEntity

/**
 * Wallets, table wallets.
 */
@Dao
interface WalletDao {
    /**
     * There is no ORDER BY, so the rows come back in no promised order.
     */
    @Query("SELECT * FROM wallets")
    suspend fun getAll(): List<WalletEntity>

    /**
     * Returns null when no wallet matches both the address and the network.
     */
    @Query("SELECT * FROM wallets WHERE address = ? AND network = ? LIMIT 1")
    suspend fun findByAddress(address: String, network: String): WalletEntity?

    @Insert
    suspend fun insert(entity: WalletEntity): Long

    /**
     * Rows that clash on a unique key are replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(entities: List<WalletEntity>)

    /**
     * Matches the row by primary key; an entity with no stored row changes nothing.
     */
    @Update
    suspend fun update(entity: WalletEntity)

    @Update
    suspend fun updateAll(entities: List<WalletEntity>)

    @Query("DELETE FROM wallets")
    suspend fun deleteAll()

    /**
     * Deletes every row and inserts the given list, in one transaction.
     */
    @Transaction
    suspend fun replaceAll(entities: List<WalletEntity>)
}
