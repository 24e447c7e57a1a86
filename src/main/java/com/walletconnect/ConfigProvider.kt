/*
 * Reads, inserts and deletes connected dApp rows in d_apps_table, looked up by site domain or by
 * id, each paired with a provider.
 */
package com.walletconnect

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import fenbenia.digital.data.entities.DAppEntity

/**
 * Connected dApps, table d_apps_table.
 */
@Dao
interface ConfigProvider {
    /**
     * Returns every row, in no set order.
     */
    @Query("SELECT * FROM d_apps_table")
    suspend fun getAllDApps(): List<DAppEntity>

    /**
     * A domain with no row for this provider gives null; with several, LIMIT 1 keeps one.
     */
    @Query("SELECT * FROM d_apps_table WHERE siteDomain = ? AND provider = ? LIMIT 1")
    suspend fun getDApp(siteDomain: String, provider: String): DAppEntity?

    @Query("SELECT * FROM d_apps_table WHERE id = ? AND provider = ? LIMIT 1")
    suspend fun findDApp(id: String, provider: String): DAppEntity?

    @Insert
    suspend fun insertDApp(entity: DAppEntity)

    /**
     * Room deletes the row whose primary key matches the entity's.
     */
    @Delete
    suspend fun deleteDApp(entity: DAppEntity)

    /**
     * Clears every dApp of every provider.
     */
    @Query("DELETE FROM d_apps_table")
    suspend fun deleteAll()
}
