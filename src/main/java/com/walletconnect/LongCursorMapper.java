/*
 * Maps a cursor to a LongPair of the next row's first column and the fixed owner id.
 */
package com.walletconnect;

import android.database.Cursor;

public final class LongCursorMapper implements CursorStore.Mapper {
    public final long ownerId;

    public LongCursorMapper(long ownerId) {
        this.ownerId = ownerId;
    }

    @Override // com.walletconnect.CursorStore.Mapper
    public final Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        // The cursor is moved forward one row before reading, so a fresh cursor yields its first
        // row.
        cursor.moveToNext();
        return new LongPair(cursor.getLong(0), this.ownerId);
    }
}
