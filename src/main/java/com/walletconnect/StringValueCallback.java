package com.walletconnect;

import android.webkit.ValueCallback;

public final class StringValueCallback implements ValueCallback {

    /**
     * A non-String value throws ClassCastException from the cast.
     */
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object o) {
        // The result is only type-checked and otherwise ignored.
        String str = (String) o;
    }
}
