/*
 * Gson model for a page of EventDto items taken from asset_events, with next and previous strings.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName

class OpenSeaEventsDataWrapper(
    @SerializedName("next")
    val next: String?,

    @SerializedName("previous")
    val previous: String?,

    @SerializedName("asset_events")
    val events: List<EventDto>?
)
