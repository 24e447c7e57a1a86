/*
 * Runnable that asks the i75 loader to load the native library "sqlcipher" with the stored context
 * and a null passphrase, then reports the outcome to the callback.
 */
package com.walletconnect;

import android.content.Context;

import com.walletconnect.android.di.CoreStorageModuleKt$loadSqlCipherLibrary$1;

public final class SqlCipherLoader implements Runnable {

    public final String libraryName;

    public final String passphrase;

    public final i75 loader;

    public final Context context;

    public final f75 callback;

    public SqlCipherLoader(i75 loader,
            Context context, CoreStorageModuleKt$loadSqlCipherLibrary$1 callback) {
        this.loader = loader;
        this.context = context;
        this.libraryName = "sqlcipher";
        this.passphrase = null;
        this.callback = callback;
    }

    @Override
    public final void run() {
        f75 listener = this.callback;
        try {
            i75 nativeLoader = this.loader;
            nativeLoader.c(this.context, this.libraryName, this.passphrase);
            // success() sits inside the try, so an UnsatisfiedLinkError or j64 thrown from
            // success() itself also leads to failure().
            listener.success();
        } catch (UnsatisfiedLinkError | j64 e) {
            listener.failure(e);
        }
    }
}
