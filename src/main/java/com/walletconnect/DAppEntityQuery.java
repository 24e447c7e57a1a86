/*
 * Runs a prepared Room query and maps at most the first result row to a DAppEntity, returning null
 * when the result is empty. Each call consumes the statement: call closes the cursor and releases
 * the statement, so an instance can run only once.
 */
package com.walletconnect;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

import fenbenia.digital.data.entities.DAppEntity;

public final class DAppEntityQuery implements Callable {
    public final DAppDaoImpl database;
    public final RoomSQLiteQuery releasable;

    public DAppEntityQuery(DAppDaoImpl databaseHolder, RoomSQLiteQuery roomStatement) {
        this.database = databaseHolder;
        this.releasable = roomStatement;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.database.database;
        RoomSQLiteQuery roomStatement = this.releasable;
        Cursor cursor = DBUtil.query(roomDatabase, roomStatement, false, null);
        try {
            // Column indices are looked up by name, so the mapping does not depend on the order of
            // columns in the SELECT.
            int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "siteDomain");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "provider");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "connection_time");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "rawId");
            DAppEntity dAppEntity = null;
            if (cursor.moveToFirst()) {
                // The three text columns become null when the SQL value is NULL, while
                // connection_time and rawId are read as long and int with no null check.
                dAppEntity = new DAppEntity(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3), cursor.getLong(columnIndex4), cursor.getInt(columnIndex5));
            }
            return dAppEntity;
        } finally {
            // This runs even when mapping throws, so the cursor is closed and the statement
            // released before any exception leaves.
            cursor.close();
            roomStatement.release();
        }
    }
}
