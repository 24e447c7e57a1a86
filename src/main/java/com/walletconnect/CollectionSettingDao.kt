/*
 * Reads and writes per-collection display settings in the collectionSettings table.
 */
package com.walletconnect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import fenbenia.digital.data.entities.CollectionSettingEntity

/**
 * Per-collection display settings, table collectionSettings.
 */
@Dao
interface CollectionSettingDao {
    /**
     * Returns the inserted row's id.
     */
    @Insert
    suspend fun insert(entity: CollectionSettingEntity): Long

    @Update
    suspend fun update(entity: CollectionSettingEntity)

    /**
     * Matches the argument against the id column and yields null when no row has it.
     */
    @Query("SELECT * FROM collectionSettings WHERE id = ? LIMIT 1")
    suspend fun find(name: String): CollectionSettingEntity?
}
