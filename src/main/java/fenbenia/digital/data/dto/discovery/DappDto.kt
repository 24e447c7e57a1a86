package fenbenia.digital.data.dto.discovery

import com.walletconnect.u06

/**
 * bgColor defaults to white when the constructor omits it; badge is the only nullable field.
 */
data class DappDto(
    @u06("name")
    val name: String,
    @u06("description")
    val description: String,
    @u06("url")
    val url: String,
    @u06("bg_color")
    val bgColor: String = "#ffffff",
    @u06("badge")
    val badge: String?,
    @u06("icon_url")
    val iconUrl: String,
    @u06("blockchains")
    val blockchains: List<String>,
)
