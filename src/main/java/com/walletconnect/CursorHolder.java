/*
 * Mutable holder for one Cursor; both constructors leave it null and ignore their arguments.
 */
package com.walletconnect;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
    }

    public CursorHolder(int i) {
    }
}
