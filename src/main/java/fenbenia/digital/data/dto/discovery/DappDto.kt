/*
 * Describes one dapp for discovery: its link, display styling, an optional badge and the
 * blockchains it lists by name.
 */
package fenbenia.digital.data.dto.discovery

import com.google.gson.annotations.SerializedName

/**
 * badge is the only nullable field, and bgColor falls back to white when a Kotlin call omits it.
 */
data class DappDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("bg_color")
    val bgColor: String = "#ffffff",
    @SerializedName("badge")
    val badge: String?,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("blockchains")
    val blockchains: List<String>,
)
