/*
 * Runs blocking OkHttp calls on the IO dispatcher. sendRequest posts protobuf bytes and returns
 * the reply body's bytes; fetchCollections GETs a JSON collection list.
 */
package com.walletconnect

import com.google.gson.Gson
import fenbenia.digital.data.dto.dashboard.venom.VenomCollectionDto
import fenbenia.digital.data.dto.dashboard.venom.VenomCollectionWrapperDto
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The Venom network over HTTP: the nekoton transport's protobuf requests are posted to the
 * network's endpoint, and NFT collection lists are read as JSON ({"items": [...]}).
 */
class VenomDataSourceImpl(private val client: OkHttpClient) : VenomDataSource {

    /**
     * Any status outside 2xx throws an IOException naming the url and the code, and use closes the
     * response in both cases.
     */
    override suspend fun sendRequest(data: ByteArray, url: String): ByteArray = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).post(data.toRequestBody("application/x-protobuf".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("$url answered ${response.code}")
            response.body!!.bytes()
        }
    }

    override suspend fun fetchCollections(url: String): List<VenomCollectionDto> = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("$url answered ${response.code}")
            // A new Gson reads the body stream straight into the wrapper, and only its items list
            // is returned.
            Gson().fromJson(response.body!!.charStream(), VenomCollectionWrapperDto::class.java).items
        }
    }
}
