/*
 * Room DAO for pendingTransaction, implemented by PendingTransactionDaoImpl. It reads every row,
 * the rows of one wallet on one network, or a single row by hash, and it deletes either by hash or
 * every row at once.
 */
package com.walletconnect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fenbenia.digital.data.entities.PendingTransactionEntity

/**
 * Sent transactions not yet confirmed, table pendingTransaction.
 */
@Dao
interface PendingTransactionDao {
    @Query("SELECT * FROM pendingTransaction")
    suspend fun getAll(): List<PendingTransactionEntity>

    @Query("SELECT * FROM pendingTransaction WHERE walletAddress = ? AND network = ?")
    suspend fun getByAddress(walletAddress: String, network: String): List<PendingTransactionEntity>

    /**
     * Returns null when no row has the hash, and at most one row otherwise.
     */
    @Query("SELECT * FROM pendingTransaction WHERE txHash = ? LIMIT 1")
    suspend fun getByHash(hash: String): PendingTransactionEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: PendingTransactionEntity)

    @Query("DELETE FROM pendingTransaction WHERE txHash = ?")
    suspend fun deleteByHash(hash: String)

    @Query("DELETE FROM pendingTransaction")
    suspend fun deleteAll()
}
