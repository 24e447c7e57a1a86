package com.walletconnect

import com.google.gson.Gson
import fenbenia.digital.data.dto.browser.SuggestionDto
import fenbenia.digital.resources.constants.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The browser's remote calls over HTTP: a dApp's JSON-RPC request to a network, and the CDN's list of suggested sites. */
class BrowserDataSourceImpl(
    private val client: OkHttpClient,
    private val suggestionsUrl: String = Constants.SEARCH_SUGGESTIONS_URL,
) : BrowserDataSource {

    override suspend fun sendRpcRequest(url: String, requestJson: String): String? = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).post(requestJson.toRequestBody("application/json".toMediaType())).build()
        runCatching { client.newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null } }.getOrNull()
    }

    /** The suggestions only add to the start page, so an unreachable list gives none. */
    override suspend fun getSuggestionDtos(): List<SuggestionDto> = withContext(Dispatchers.IO) {
        runCatching {
            client.newCall(Request.Builder().url(suggestionsUrl).build()).execute().use { response ->
                if (!response.isSuccessful) emptyList()
                else Gson().fromJson(response.body!!.charStream(), Array<SuggestionDto>::class.java).toList()
            }
        }.getOrDefault(emptyList())
    }
}
