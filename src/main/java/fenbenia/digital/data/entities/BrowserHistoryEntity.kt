/*
 * Holds one browser history visit: url, title, date text and Long key.
 */
package fenbenia.digital.data.entities

import androidx.room.PrimaryKey

data class BrowserHistoryEntity(
    val url: String,
    val title: String,
    val date: String,
    @PrimaryKey
    val rawId: Long,
)
