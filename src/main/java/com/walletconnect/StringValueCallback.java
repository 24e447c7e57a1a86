/*
 * ValueCallback<String> for android.webkit results whose onReceiveValue has an empty body.
 */
package com.walletconnect;

import android.webkit.ValueCallback;

public final class StringValueCallback implements ValueCallback<String> {

    /**
     * The result is ignored.
     */
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String str) {
    }
}
