/*
 * This is the Room row for the contracts table, with every token field as a non-null column and
 * links and market data flattened to strings. Its key is a generated record_id, so nothing here
 * stops the same contract id from being stored twice.
 */
package fenbenia.digital.data.dto.auth

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Entity(tableName = "contracts")
data class TokenContractEntity(
    val id: String,
    val tokenAddress: String,
    val balance: BigDecimal,
    val decimals: BigDecimal,
    val coingeckoId: String,
    val description: String,
    val icon: String,
    val links: String,
    val marketData: String,
    val name: String,
    val network: String,
    val position: String,
    val symbol: String,
    @ColumnInfo(name = "record_id")
    @PrimaryKey(autoGenerate = true)
    val rawId: Long = 0
)
