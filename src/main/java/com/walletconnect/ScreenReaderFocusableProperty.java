/*
 * Binds a Boolean view property to the tag id R.id.tag_screen_reader_focusable, reading it through
 * bi7.m.d and writing it through bi7.m.i.
 */
package com.walletconnect;

import android.view.View;

import fenbenia.digital.R;

public final class ScreenReaderFocusableProperty extends bi7.b {
    public ScreenReaderFocusableProperty() {
        super(R.id.tag_screen_reader_focusable, Boolean.class, 0, 28);
    }

    @Override
    public final Object b(View view) {
        return bi7.m.d(view);
    }

    @Override
    public final void c(View view, Object value) {
        bi7.m.i(view, (Boolean) value);
    }

    @Override
    public final boolean f(Object oldValue, Object newValue) {
        // A change is reported when bi7.b.a rejects the pair as equal.
        return !bi7.b.a((Boolean) oldValue, (Boolean) newValue);
    }
}
