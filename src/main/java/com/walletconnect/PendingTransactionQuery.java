/*
 * Runs a prepared Room query against the DAO's database and maps each row into a
 * PendingTransactionEntity, returning them as a list in cursor order. Column positions are looked
 * up by name once, before rows are read. The two amount columns are read as text and passed
 * through the DAO's converters. The cursor is closed and the statement released on every exit
 * path, including failures while mapping.
 */
package com.walletconnect;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import fenbenia.digital.data.entities.PendingTransactionEntity;

public final class PendingTransactionQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final PendingTransactionDaoImpl dao;

    public PendingTransactionQuery(PendingTransactionDaoImpl transactionDao, RoomSQLiteQuery roomStatement) {
        this.dao = transactionDao;
        this.statement = roomStatement;
    }

    @Override
    public final Object call() {
        // No copy into memory and no cancellation signal are requested, so rows are read directly
        // from the database cursor.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // A column missing from the result throws here, before any row is read.
            int txHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "txHash");
            int networkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "network");
            int walletApiIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walletApiId");
            int walletAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walletAddress");
            int toAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toAddress");
            int txTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "txType");
            int fromTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fromToken");
            int toTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toToken");
            int isFromNativeTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFromNativeToken");
            int fromAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fromAmount");
            int toAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toAmount");
            int rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
            // The list is presized to the cursor's row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Nullable text columns map to null instead of a string; txType and rawId are read
                // as ints, and isFromNativeToken is true for any nonzero value, e.g. 1 gives true
                // and 0 gives false.
                arrayList.add(new PendingTransactionEntity(cursor.isNull(txHashIndex) ? null : cursor.getString(txHashIndex), cursor.isNull(networkIndex) ? null : cursor.getString(networkIndex), cursor.isNull(walletApiIdIndex) ? null : cursor.getString(walletApiIdIndex), cursor.isNull(walletAddressIndex) ? null : cursor.getString(walletAddressIndex), cursor.isNull(toAddressIndex) ? null : cursor.getString(toAddressIndex), cursor.getInt(txTypeIndex), cursor.isNull(fromTokenIndex) ? null : cursor.getString(fromTokenIndex), cursor.isNull(toTokenIndex) ? null : cursor.getString(toTokenIndex), cursor.getInt(isFromNativeTokenIndex) != 0, this.dao.converters.toBigDecimal(cursor.isNull(fromAmountIndex) ? null : cursor.getString(fromAmountIndex)), this.dao.converters.toBigDecimal(cursor.isNull(toAmountIndex) ? null : cursor.getString(toAmountIndex)), cursor.getInt(rawIdIndex)));
            }
            return arrayList;
        } finally {
            // The cursor and the statement are both released in this block whether mapping
            // succeeds or throws.
            cursor.close();
            this.statement.release();
        }
    }
}
