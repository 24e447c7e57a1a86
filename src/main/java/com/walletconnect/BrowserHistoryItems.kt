package com.walletconnect

import fenbenia.digital.data.entities.BrowserHistoryEntity

/** A suggested site of the browser's start page. */
data class Suggestion(@JvmField val url: String, @JvmField val iconUrl: String, @JvmField val name: String, @JvmField val color: String) {
    /** What a tap on the suggestion opens. */
    @JvmField val value = url
}

fun BrowserHistoryEntity.toHistoryItem() = SearchHistoryModel(rawId, title, url, "", date)

fun SearchHistoryModel.toEntity() = BrowserHistoryEntity(addressUrl, siteTitle, date, rawId)

fun SearchHistoryModel.copy(siteTitle: String = this.siteTitle, date: String = this.date, rawId: Long = this.rawId) =
    SearchHistoryModel(rawId, siteTitle, addressUrl, iconUrl, date)
