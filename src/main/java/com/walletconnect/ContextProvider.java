/*
 * Supplies the Context held by a ContextHolder. get and getContext both read the holder's field on
 * every call, so they always see its current value.
 */
package com.walletconnect;

import android.content.Context;

public final class ContextProvider implements Supplier {
    public final ContextHolder contextHolder;

    public ContextProvider(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object get() {
        Context context = this.contextHolder.context;
        // The value is passed through CommonUtils.checkNotNull before it is returned.
        CommonUtils.checkNotNull(context);
        return context;
    }

    public final Context getContext() {
        Context context = this.contextHolder.context;
        CommonUtils.checkNotNull(context);
        return context;
    }
}
