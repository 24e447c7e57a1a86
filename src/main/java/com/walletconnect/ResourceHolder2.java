/*
 * close() casts this to ManagedResourceHolder and closes the ClosableResource held in its
 * resourceRef; any other type throws ClassCastException.
 */
package com.walletconnect;

import java.io.Closeable;
import java.io.IOException;

public abstract class ResourceHolder2 implements Closeable {
    @Override
    public final void close() throws IOException {
        ((ClosableResource) ((ManagedResourceHolder) this).resourceRef.get()).close();
    }
}
