/*
 * Room DAO for pendingNftTransaction, implemented by PendingNftTransactionDaoImpl. Rows are read
 * all at once and removed either by transaction hash or all together.
 */
package com.walletconnect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fenbenia.digital.data.entities.PendingNftTransactionEntity

/**
 * NFT transfers not yet confirmed, table pendingNftTransaction.
 */
@Dao
interface PendingNftTransactionDao {
    @Query("SELECT * FROM pendingNftTransaction")
    suspend fun getAll(): List<PendingNftTransactionEntity>

    /**
     * REPLACE makes a second insert with a clashing key overwrite the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: PendingNftTransactionEntity)

    @Query("DELETE FROM pendingNftTransaction WHERE txHash = ?")
    suspend fun deleteByHash(hash: String)

    @Query("DELETE FROM pendingNftTransaction")
    suspend fun deleteAll()
}
