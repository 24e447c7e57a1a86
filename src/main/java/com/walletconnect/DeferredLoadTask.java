/*
 * Calls ru3.e with a resource id, a context and a key as a Callable task. The weakly held context
 * is preferred; once it has been collected, the strongly held fallback context is passed instead.
 */
package com.walletconnect;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class DeferredLoadTask implements Callable {
    public final WeakReference contextRef;
    public final Context fallbackContext;
    public final int resId;
    public final String key;

    public DeferredLoadTask(WeakReference contextRef, Context fallbackContext, int resId, String key) {
        this.contextRef = contextRef;
        this.fallbackContext = fallbackContext;
        this.resId = resId;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Context context = (Context) this.contextRef.get();
        Context target = context;
        if (context == null) {
            target = this.fallbackContext;
        }
        return ru3.e(this.resId, target, this.key);
    }
}
