/*
 * Wraps a JSON items array of VenomCollectionDto entries.
 */
package fenbenia.digital.data.dto.dashboard.venom

import com.google.gson.annotations.SerializedName

/**
 * The default gives Kotlin a no-argument constructor, so an absent items key leaves an empty list.
 */
class VenomCollectionWrapperDto(
        @SerializedName("items")
        val items: List<VenomCollectionDto> = listOf()
)
