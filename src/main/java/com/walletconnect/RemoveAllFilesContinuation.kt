package com.walletconnect

import kotlinx.coroutines.sync.withLock

/**
 * Removes the keystore and accounts entries while holding the storage mutex.
 */
suspend fun VenomStorage.removeAllFiles() {
    // Both entries are invalidated under one lock held by mutex.
    mutex.withLock {
        library.invalidateItem("__core__keystore")
        library.invalidateItem("__core__accounts")
    }
}
