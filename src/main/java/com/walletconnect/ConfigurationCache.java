/*
 * Keeps one cache per content URI that lazily reads a key/value flag map from a content provider
 * and hands it out as a Map. getInstance looks up or creates the instance under the class lock,
 * and each new instance registers a content observer on its URI while it is being built. getFlags
 * loads the map at most once per success, using double-checked locking on lock and the volatile
 * flags field. unregisterAll detaches every cached observer and empties the registry, so later
 * getInstance calls build fresh instances.
 */
package com.walletconnect;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class ConfigurationCache {

    /**
     * Registry keyed by URI; getInstance and unregisterAll both touch it only while holding the
     * class-level lock.
     */
    public static final ArrayMap2 sInstances = new ArrayMap2();
    public static final String[] COLUMNS = {"key", "value"};
    /**
     * Null until a load succeeds; volatile so the unlocked first read in getFlags sees a map
     * stored by another thread.
     */
    public volatile Map flags;
    public final Runnable onChange;
    public final Object lock;
    public final ChangeObserver observer;
    public final ArrayList listeners;
    public final ContentResolver resolver;
    public final Uri uri;

    public ConfigurationCache(ContentResolver resolver, Uri uri, Runnable onChange) {
        this.lock = new Object();
        this.listeners = new ArrayList();
        this.observer = new ChangeObserver(this);
        this.resolver = resolver;
        this.uri = uri;
        this.onChange = onChange;
        resolver.registerContentObserver(uri, false, this.observer);
    }

    public static ConfigurationCache getInstance(ContentResolver resolver, Uri uri, Runnable onChange) {
        synchronized (ConfigurationCache.class) {
            ConfigurationCache cache = (ConfigurationCache) sInstances.getOrDefault(uri, null);
            if (cache == null) {
                try {
                    cache = new ConfigurationCache(resolver, uri, onChange);
                } catch (SecurityException e) {
                    // If observer registration is refused, no instance exists and the caller gets
                    // null instead of an exception.
                    return null;
                }
                try {
                    sInstances.put(uri, cache);
                } catch (SecurityException e) {
                    // the new instance is still returned, just not cached
                }
            }
            return cache;
        }
    }

    public static synchronized void unregisterAll() {
        for (Object entry : sInstances.values()) {
            ConfigurationCache cache = (ConfigurationCache) entry;
            ContentResolver cacheResolver = cache.resolver;
            ChangeObserver cacheObserver = cache.observer;
            cacheResolver.unregisterContentObserver(cacheObserver);
        }

        sInstances.clear();
    }

    public final Map getFlags() {
        Map result;
        if ((result = this.flags) == null) {
            Object monitor = this.lock;
            synchronized (monitor) {
                result = this.flags;
                if (result == null) {
                    // Reading the provider touches disk, so the policy is relaxed only for the
                    // load and restored in the finally below.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

                    try {
                        FlagLoader loader = new FlagLoader(this);
                        Object loaded;
                        try {
                            loaded = loader.readFlags();
                        } catch (SecurityException denied) {
                            // retry with this process's own calling identity
                            long identity = Binder.clearCallingIdentity();
                            try {
                                loaded = loader.readFlags();
                            } finally {
                                Binder.restoreCallingIdentity(identity);
                            }
                        }

                        result = (Map) loaded;
                    } catch (SecurityException | SQLiteException | IllegalStateException e) {
                        Log.e("ConfigurationContentLdr", "PhenotypeFlag unable to load ContentProvider, using default values");
                        result = null;
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }

                    // A failed load stores null, so the next call tries to load again instead of
                    // keeping the empty fallback.
                    this.flags = result;
                }
            }
        }

        return result != null ? result : Collections.emptyMap();
    }
}
