package fenbenia.digital.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A rawId of 0 lets Room generate the key, so id may repeat.
 */
@Entity
data class CollectionSettingEntity(
    val id: String,
    val isHidden: Boolean,
    val viewType: Int,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "raw_id")
    val rawId: Long = 0
)
