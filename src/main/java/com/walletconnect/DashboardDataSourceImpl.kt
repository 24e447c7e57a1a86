/*
 * Implements the remote collection calls: renaming wraps the new name in NameDto and sends it to
 * updateCollection, removing calls deleteCollection, and each call runs inside apiCall, whose
 * value becomes the returned Result.
 */
package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.NameDto

class DashboardDataSourceImpl(
    private val dataSource: CollectionApi,
    auth: AuthStateProvider
) : BaseRetrofitApiDataSource(auth), RemoteDataSource {

    override suspend fun renameCollection(name: String, address: String): Result<Unit> = apiCall {
        dataSource.updateCollection(NameDto(name), address)
    }

    override suspend fun removeCollection(address: String): Result<Unit> = apiCall {
        dataSource.deleteCollection(address)
    }
}
