package com.walletconnect

import kotlin.Unit

/**
 * Suspending calls on a saved collection, identified by its address: rename it, or remove it.
 */
interface RemoteDataSource {
    suspend fun renameCollection(name: String, address: String): Result<Unit>

    suspend fun removeCollection(address: String): Result<Unit>
}
