/*
 * Callable that loads from an in-memory stream through StreamLoader.loadSync when it runs. This
 * constructor always leaves name null.
 */
package com.walletconnect;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class StreamLoadCallable implements Callable {
    public final String name;
    public final InputStream stream;

    public StreamLoadCallable(ByteArrayInputStream stream) {
        this.stream = stream;
        this.name = null;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return StreamLoader.loadSync(this.stream, this.name);
    }
}
