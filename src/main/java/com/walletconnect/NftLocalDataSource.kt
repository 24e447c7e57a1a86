/*
 * A Room DAO over venomNFTCollections that reads every row, adds one row, or deletes all rows.
 */
package com.walletconnect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import fenbenia.digital.data.entities.VenomNFTCollectionEntity

/**
 * Venom NFT collections a wallet holds, table venomNFTCollections.
 */
@Dao
interface NftLocalDataSource {
    @Query("SELECT * FROM venomNFTCollections")
    suspend fun getAll(): List<VenomNFTCollectionEntity>

    /**
     * Unlike the other two calls, this one does not suspend, so it blocks the calling thread.
     */
    @Insert
    fun insertCollection(entity: VenomNFTCollectionEntity)

    @Query("DELETE FROM venomNFTCollections")
    suspend fun clearCache()
}
