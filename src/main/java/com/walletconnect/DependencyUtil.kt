package com.walletconnect

import com.google.gson.Gson
import fenbenia.digital.data.dto.discovery.DiscoverDataDto
import fenbenia.digital.resources.constants.Constants
import okhttp3.OkHttpClient
import okhttp3.Request

/** Loads the Discover catalogue (discovery.json) from the app's CDN; null when the server has none or can't be reached. */
class DependencyUtil(private val client: OkHttpClient, private val url: String = Constants.DISCOVER_URL) {
    fun fetchDiscoverData(): DiscoverDataDto? = runCatching {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) Gson().fromJson(response.body!!.string(), DiscoverDataDto::class.java) else null
        }
    }.getOrNull()
}
