/*
 * Room DAO for pendingMinting, implemented by PendingMintingDaoImpl. Rows are read all at once and
 * removed either one at a time by deleteByKey or all together by deleteAll.
 */
package com.walletconnect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import fenbenia.digital.data.entities.PendingMintingEntity

/**
 * Mintings started and not yet finished, table pendingMinting.
 */
@Dao
interface PendingMintingDao {
    @Query("SELECT * FROM pendingMinting")
    suspend fun getAll(): List<PendingMintingEntity>

    @Insert
    suspend fun insert(entity: PendingMintingEntity)

    /**
     * IS instead of = lets a null messageHash match rows whose messageHash is null.
     */
    @Query("DELETE FROM pendingMinting WHERE walletAddress = ? AND network = ? AND messageHash IS ?")
    suspend fun deleteByKey(walletAddress: String, network: String, messageHash: String?)

    @Query("DELETE FROM pendingMinting")
    suspend fun deleteAll()
}
