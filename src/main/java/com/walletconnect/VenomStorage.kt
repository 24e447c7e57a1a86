/*
 * Adapts a SecureStorage to the nekoton Storage interface by running every storage access on an IO
 * coroutine scope under one shared Mutex, so only one read or write touches the store at a time.
 * The checked methods block the caller until the locked work finishes and then return a future
 * that is already complete. The unchecked methods start the same locked work and return before it
 * runs.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.Storage
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class VenomStorage(val venomLibraryStorage: SecureStorage) : Storage {

    /**
     * With a SupervisorJob, a failure in one launched unchecked write does not cancel the scope or
     * other pending operations.
     */
    private val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.IO + job)
    val mutex = Mutex()

    override fun get(key: String): CompletionStage<String> {
        // runBlocking waits on await, so any exception from the storage call is rethrown to the
        // caller instead of being stored in the returned future.
        return runBlocking {
            scope.async {
                mutex.withLock {
                    val future = CompletableFuture<String>()
                    // An empty stored value is reported as missing
                    val nullOrValue = venomLibraryStorage.get(key).let {
                        // A missing key and a stored "" both come back as null.
                        if (it.isNullOrEmpty()) {
                            null
                        } else {
                            it
                        }
                    }
                    future.complete(nullOrValue)
                    future
                }
            }.await()
        }
    }

    override fun remove(key: String): CompletionStage<Void> {
        return runBlocking {
            scope.async {
                mutex.withLock {
                    val future = CompletableFuture<Void>()

                    venomLibraryStorage.remove(key)
                    future.complete(null)

                    future
                }
            }.await()
        }
    }

    override fun removeUnchecked(key: String) {
        // This returns before the removal runs, and a failure is never reported to the caller.
        scope.launch {
            mutex.withLock {
                venomLibraryStorage.remove(key)
            }
        }
    }

    override fun set(key: String, value: String): CompletionStage<Void> {
        return runBlocking {
            scope.async {
                mutex.withLock {
                    val future = CompletableFuture<Void>()
                    venomLibraryStorage.set(key, value)
                    future.complete(null)
                    future
                }
            }.await()
        }
    }

    override fun setUnchecked(key: String, value: String) {
        scope.launch {
            mutex.withLock {
                venomLibraryStorage.set(key, value)
            }
        }
    }
}
