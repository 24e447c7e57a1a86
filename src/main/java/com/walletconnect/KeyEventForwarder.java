/*
 * Passes each key event unchanged to the wrapped receiver and returns that receiver's answer.
 */
package com.walletconnect;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEvents.Handler {
    public final KeyEventReceiver delegate;

    public KeyEventForwarder(KeyEventReceiver delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return delegate.onKeyEvent(event);
    }

}
