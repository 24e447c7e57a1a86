/*
 * Callable for a Room query. It runs the query on the holder's database and maps at most the first
 * result row to a WalletEntity, or returns null when no row comes back. Sixteen named columns are
 * looked up before any row is read. The cursor is closed and the query released in all cases.
 */
package com.walletconnect;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import fenbenia.digital.data.entities.WalletEntity;

public final class WalletEntityLoader implements Callable {
    /**
     * call() releases this query when it finishes, handing it back to Room's pool.
     */
    public final RoomSQLiteQuery query;
    public final DatabaseHolder databaseHolder;

    public WalletEntityLoader(DatabaseHolder databaseHolder, RoomSQLiteQuery query) {
        this.databaseHolder = databaseHolder;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Runs without copying the cursor and without a cancellation signal.
        Cursor cursor = DBUtil.query(this.databaseHolder.database, this.query, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the named column is absent from the
            // result; the finally block still closes and releases.
            int apiIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "apiId");
            int derivationPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "derivation_path");
            int groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int networkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "network");
            int isAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAdded");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int mnemonicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mnemonic");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int tokensIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tokens");
            int cachedBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cachedBalance");
            int cachedBalanceUsdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cachedBalanceUsd");
            int cachedPriceForCoinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cachedPriceForCoin");
            int cachedPriceChangeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cachedPriceChange24h");
            int rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
            WalletEntity walletEntity = null;
            // Only the first row is read, so extra rows are ignored and an empty result returns
            // null.
            if (cursor.moveToFirst()) {
                // Nullable text columns map SQL NULL to null, and position becomes a boxed Integer
                // or null. isAdded and rawId are read with no null check; isAdded is true for any
                // nonzero value, for example 2.
                walletEntity = new WalletEntity(cursor.isNull(apiIdIndex) ? null : cursor.getString(apiIdIndex), cursor.isNull(derivationPathIndex) ? null : cursor.getString(derivationPathIndex), cursor.isNull(groupIndex) ? null : cursor.getString(groupIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.isNull(networkIndex) ? null : cursor.getString(networkIndex), cursor.getInt(isAddedIndex) != 0, cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(mnemonicIndex) ? null : cursor.getString(mnemonicIndex), cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex)), cursor.isNull(tokensIndex) ? null : cursor.getString(tokensIndex), cursor.isNull(cachedBalanceIndex) ? null : cursor.getString(cachedBalanceIndex), cursor.isNull(cachedBalanceUsdIndex) ? null : cursor.getString(cachedBalanceUsdIndex), cursor.isNull(cachedPriceForCoinIndex) ? null : cursor.getString(cachedPriceForCoinIndex), cursor.isNull(cachedPriceChangeIndex) ? null : cursor.getString(cachedPriceChangeIndex), cursor.getLong(rawIdIndex));
            }
            return walletEntity;
        } finally {
            // The cursor is closed before query.release() runs, and both steps happen even if reading
            // the row failed.
            cursor.close();
            this.query.release();
        }
    }
}
