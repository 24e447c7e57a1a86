package fenbenia.digital.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A rawId of 0 lets Room generate the key; id and siteDomain may repeat.
 */
@Entity
data class DAppEntity(
    val id: String,
    val siteDomain: String,
    val provider: String,
    val connectionTime: Long,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "raw_id")
    val rawId: Int = 0
)
