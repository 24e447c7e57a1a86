/*
 * Room row for a user-added token, keyed by token address, with wallet, network, name, symbol,
 * decimals and logo.
 */
package fenbenia.digital.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class CustomTokenEntity(
    @PrimaryKey
    val tokenAddress: String,
    val walletAddress: String,
    val network: String,
    val name: String,
    val symbol: String,
    val decimals: String,
    val logo: String,
    val id: Int
)
