/*
 * BrowserHistoryDaoImpl carries out each of these queries with the same SQL text.
 */
package com.walletconnect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import fenbenia.digital.data.entities.BrowserHistoryEntity

/**
 * Visited pages, table browser_table, newest first.
 */
@Dao
interface BrowserHistoryDao {
    /**
     * Sorts by rawId, not by the date column, which is stored as text.
     */
    @Query("SELECT * FROM browser_table ORDER BY rawId DESC")
    suspend fun getAllHistory(): List<BrowserHistoryEntity>

    @Insert
    suspend fun insert(entity: BrowserHistoryEntity): Long

    /**
     * Matches the stored row by its rawId, as the implementation's WHERE clause shows.
     */
    @Update
    suspend fun update(entity: BrowserHistoryEntity)

    /**
     * Removes every row with that exact url, duplicates included.
     */
    @Query("DELETE FROM browser_table WHERE url = ?")
    suspend fun deleteByUrl(url: String)

    @Query("DELETE FROM browser_table")
    suspend fun deleteAll()
}
