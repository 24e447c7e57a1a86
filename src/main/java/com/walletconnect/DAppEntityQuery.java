package com.walletconnect;

import android.database.Cursor;

import java.util.concurrent.Callable;

import fenbenia.digital.data.entities.DAppEntity;

/**
 * Runs the statement and maps at most the first row to a DAppEntity. An empty cursor gives null.
 */
public final class DAppEntityQuery implements Callable {
    public final DatabaseHolder database;
    public final RoomStatement releasable;

    public DAppEntityQuery(DatabaseHolder databaseHolder, RoomStatement roomStatement) {
        this.database = databaseHolder;
        this.releasable = roomStatement;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.database.roomDatabase;
        RoomStatement roomStatement = this.releasable;
        Cursor cursor = CursorUtils.query(roomDatabase, roomStatement);
        try {
            int columnIndex = CollectionUtils.getColumnIndex(cursor, "id");
            int columnIndex2 = CollectionUtils.getColumnIndex(cursor, "siteDomain");
            int columnIndex3 = CollectionUtils.getColumnIndex(cursor, "provider");
            int columnIndex4 = CollectionUtils.getColumnIndex(cursor, "connection_time");
            int columnIndex5 = CollectionUtils.getColumnIndex(cursor, "rawId");
            DAppEntity dAppEntity = null;
            if (cursor.moveToFirst()) {
                // The three text columns may be null, while connection_time and rawId are read as
                // primitives.
                dAppEntity = new DAppEntity(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3), cursor.getLong(columnIndex4), cursor.getInt(columnIndex5));
            }
            return dAppEntity;
        } finally {
            // Cursor and statement are released in finally, so both are freed even when a column
            // read throws.
            cursor.close();
            roomStatement.release();
        }
    }
}
