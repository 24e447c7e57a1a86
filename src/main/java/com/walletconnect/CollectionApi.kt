/*
 * Retrofit suspend calls that delete a wallet collection or rename it with a NameDto body, both
 * keyed by the collection id in the path and returning an empty Response.
 */
package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.NameDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface CollectionApi {
    @DELETE("wallet/v1/collections/{id}")
    suspend fun deleteCollection(@Path("id") collectionId: String): Response<Unit>

    @PUT("wallet/v1/collections/{id}")
    suspend fun updateCollection(
        @Body name: NameDto,
        @Path("id") collectionId: String
    ): Response<Unit>
}
