package com.walletconnect

import kotlinx.coroutines.sync.withLock

/**
 * Removes the keystore and accounts entries while holding the storage mutex.
 */
suspend fun VenomStorage.clear() {
    // Both entries are invalidated under one lock held by mutex.
    mutex.withLock {
        venomLibraryStorage.remove("__core__keystore")
        venomLibraryStorage.remove("__core__accounts")
    }
}
