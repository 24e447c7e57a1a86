package com.walletconnect

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

/**
 * Key/value store of the Venom library, table venom.
 */
@Dao
interface SecureStorage {
    @Query("SELECT value FROM venom WHERE `key` = ? ORDER BY rawId DESC LIMIT 1")
    suspend fun get(key: String): String?

    /**
     * Replaces any value stored under key, in one transaction.
     */
    @Transaction
    suspend fun set(key: String, value: String)

    @Query("DELETE FROM venom WHERE `key` = ?")
    suspend fun remove(key: String)
}
