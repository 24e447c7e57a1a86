/*
 * One SimpleCache per process is built lazily from the first Context passed in. dataSourceFactory
 * wraps it around the default source, and preload writes through that same factory, so later reads
 * come from disk.
 */
package com.walletconnect

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The app's disk cache of videos: preload fills it, and players that read through [dataSourceFactory] play from it. */
object MediaCache {
    /**
     * Past this 100 MiB cap, the evictor drops the least recently used content.
     */
    private const val MAX_BYTES = 100L * 1024 * 1024

    @Volatile
    private var cache: SimpleCache? = null

    /**
     * The volatile read skips the lock once the cache exists. The second check inside the lock
     * stops two threads from each opening a SimpleCache on the same folder, which the library
     * forbids.
     */
    private fun cache(context: Context): SimpleCache = cache ?: synchronized(this) {
        cache ?: SimpleCache(
            File(context.cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(MAX_BYTES),
            StandaloneDatabaseProvider(context),
        ).also { cache = it }
    }

    fun dataSourceFactory(context: Context): CacheDataSource.Factory =
        CacheDataSource.Factory().setCache(cache(context)).setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))

    /** Downloads the whole video into the cache, off the main thread. */
    suspend fun preload(context: Context, uri: Uri) = withContext(Dispatchers.IO) {
        // cache() blocks until the whole URI is stored or an IOException is thrown.
        CacheWriter(dataSourceFactory(context).createDataSource(), DataSpec(uri), null, null).cache()
    }
}
