/*
 * Gson model for one suggestion entry (url, name, icon and background colour), read from
 * snake_case keys such as icon_url and bg_color.
 */
package fenbenia.digital.data.dto.browser

import com.google.gson.annotations.SerializedName

class SuggestionDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("bg_color")
    val bgColor: String
)
