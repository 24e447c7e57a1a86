/*
 * Names one media file by its source and MIME type.
 */
package fenbenia.digital.data.dto.dashboard.venom

import com.google.gson.annotations.SerializedName

/**
 * Both parameters default to an empty string, so Kotlin also generates a no-argument constructor.
 */
class VenomNFTFileDto(
        @SerializedName("source")
        val source: String = "",
        @SerializedName("mimetype")
        val mimetype: String = ""
)
