package fenbenia.digital.data.dto.browser

import com.walletconnect.u06

/**
 * Every field is non-null, including the colour string.
 */
class SuggestionDto(
    @u06("url")
    val url: String,
    @u06("icon_url")
    val iconUrl: String,
    @u06("name")
    val name: String,
    @u06("bg_color")
    val bgColor: String
)
