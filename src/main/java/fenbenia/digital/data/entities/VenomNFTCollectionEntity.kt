/*
 * Room row giving an NFT collection's position for a wallet on a network; wallet, collection and
 * network together form the key.
 */
package fenbenia.digital.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["wallet_address", "collection_address", "network"])
class VenomNFTCollectionEntity(
    @ColumnInfo(name = "wallet_address")
    val walletAddress: String,
    val position: Int,
    val network: String,
    @ColumnInfo(name = "collection_address")
    val collectionAddress: String
)
