/*
 * Reacts to each accepted value by calling c on the stored back-press dispatcher, but only while
 * PlatformSupport.isAvailable() returns true.
 */
package com.walletconnect;

import androidx.activity.OnBackPressedDispatcher;

public final class BackPressedConsumer implements ValueConsumer {
    public final OnBackPressedDispatcher onBackPressedDispatcher;

    public BackPressedConsumer(OnBackPressedDispatcher dispatcher) {
        this.onBackPressedDispatcher = dispatcher;
    }

    @Override
    public final void accept(Object o) {
        // A non-Boolean value throws ClassCastException here.
        Boolean enabled = (Boolean) o;
        if (PlatformSupport.isAvailable()) {
            this.onBackPressedDispatcher.c();
        }
    }
}
