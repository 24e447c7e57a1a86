/*
 * Asset fetcher for streams. openData opens the named asset through the AssetManager,
 * getResultType reports InputStream, and close casts the fetched object back to InputStream and
 * closes it.
 */
package com.walletconnect;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetInputStreamLoader extends AssetPathFetcher {
    public AssetInputStreamLoader(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    public final void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public final Class<InputStream> getResultType() {
        return InputStream.class;
    }

    @Override
    public final Object openData(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }
}
