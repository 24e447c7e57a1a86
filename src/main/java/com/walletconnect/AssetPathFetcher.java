/*
 * Loads data of type T from one asset path and gives it to a callback, leaving subclasses to say
 * how the data is opened (e) and closed (c). f opens the data, keeps it in the data field and
 * passes it on; an IOException is logged at debug level and sent to the callback's c. cancel does
 * nothing, and the source is always reported as LOCAL.
 */
package com.walletconnect;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class AssetPathFetcher<T> implements DataFetcher<T> {
    public final AssetManager assetManager;
    public final String assetPath;
    public T data;

    public AssetPathFetcher(AssetManager assetManager, String str) {
        this.assetManager = assetManager;
        this.assetPath = str;
    }

    public abstract void c(T t) throws IOException;

    @Override // com.walletconnect.DataFetcher
    public final void cancel() {
    }

    @Override // com.walletconnect.DataFetcher
    public final void b() {
        // Nothing is closed if f never stored any data, and an IOException thrown by c is
        // swallowed, so b never throws it.
        T t = this.data;
        if (t == null) {
            return;
        }
        try {
            c(t);
        } catch (IOException unused) {
        }
    }

    @Override // com.walletconnect.DataFetcher
    public final DataSource d() {
        return DataSource.LOCAL;
    }

    public abstract T e(AssetManager assetManager, String str) throws IOException;

    @Override // com.walletconnect.DataFetcher
    public final void f(Priority priority, DataFetcher.a<? super T> callback) {
        try {
            T tOpenData = e(this.assetManager, this.assetPath);
            // data is set before the callback runs, so b can later close what was opened here.
            this.data = tOpenData;
            callback.e(tOpenData);
        } catch (IOException e2) {
            if (Log.isLoggable("AssetPathFetcher", 3)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e2);
            }
            callback.c(e2);
        }
    }
}
