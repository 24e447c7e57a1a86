/*
 * Room row for one wallet that Gson can also read and write, with explicit SerializedName keys on
 * its first eleven fields.
 */
package fenbenia.digital.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson and Kotlin callers can build a wallet from partial data.
 * isImported defaults to true, and rawId 0 lets Room generate the key on insert. The cached
 * balance and price fields are plain strings that start empty.
 */
@Entity
data class WalletEntity (
    @SerializedName("apiId") val apiId: String = "",
    @SerializedName("derivationPath") val derivationPath: String? = null,
    @SerializedName("group") val group: String = "",
    @SerializedName("pKey") val pKey: String? = null,
    @SerializedName("network") val network: String = "",
    @SerializedName("isImported") val isImported: Boolean = true,
    @SerializedName("address") val address: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("mnemonic") val mnemonic: String = "",
    @SerializedName("position") val position: Int? = null,
    @SerializedName("tokens") val tokens: String = "",

    val cachedBalance: String = "",
    val cachedBalanceUsd: String = "",
    val cachedPriceForCoin: String = "",
    val cachedPriceChange24h: String = "",

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "raw_id")
    val rawId: Long = 0
)
