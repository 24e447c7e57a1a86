/*
 * Runs one prepared Room query and maps the first row of its result to a PendingTransactionEntity,
 * or returns null when no row comes back. The database and its type converters are read from the
 * DAO passed in, and the query is released in the finally block, so one loader instance serves one
 * call. Amount columns stored as text are turned into BigDecimal through the converters.
 */
package com.walletconnect;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import fenbenia.digital.data.entities.PendingTransactionEntity;

public final class PendingTransactionLoader implements Callable<PendingTransactionEntity> {
    public PendingTransactionLoader(PendingTransactionDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    public final PendingTransactionDaoImpl database;

    public final RoomSQLiteQuery statement;

    @Override
    public PendingTransactionEntity call() {
        PendingTransactionEntity result = null;
        RoomDatabase db = this.database.database;
        TypeConverters converters = this.database.converters;
        RoomSQLiteQuery query = this.statement;
        // The false argument keeps Room from copying the cursor into memory, and the null argument
        // means the query has no cancellation signal.
        Cursor cursor = DBUtil.query(db, query, false, null);

        try {
            // Every index is looked up by column name, so the select's column order does not
            // matter; a column missing from the result makes the lookup throw.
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
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                // Each text column is checked with isNull first, so a SQL NULL becomes a Java null
                // instead of whatever getString would give.
                String txHash = cursor.isNull(txHashIndex) ? null : cursor.getString(txHashIndex);
                String network = cursor.isNull(networkIndex) ? null : cursor.getString(networkIndex);
                String walletApiId = cursor.isNull(walletApiIdIndex) ? null : cursor.getString(walletApiIdIndex);
                String walletAddress = cursor.isNull(walletAddressIndex) ? null : cursor.getString(walletAddressIndex);
                String toAddress = cursor.isNull(toAddressIndex) ? null : cursor.getString(toAddressIndex);
                int txType = cursor.getInt(txTypeIndex);
                String fromToken = cursor.isNull(fromTokenIndex) ? null : cursor.getString(fromTokenIndex);
                String toToken = cursor.isNull(toTokenIndex) ? null : cursor.getString(toTokenIndex);
                // The flag is stored as an integer and counts as true for any non-zero value.
                boolean isFromNativeToken = cursor.getInt(isFromNativeTokenIndex) != 0;
                String fromAmountText = cursor.isNull(fromAmountIndex) ? null : cursor.getString(fromAmountIndex);
                // Calling getClass on the converters only throws if they are null; the conversion
                // itself is a static call.
                converters.getClass();
                BigDecimal fromAmount = TypeConverters.toBigDecimal(fromAmountText);
                String toAmountText = null;
                if (!cursor.isNull(toAmountIndex)) {
                    toAmountText = cursor.getString(toAmountIndex);
                }

                // Both amounts go through the same converter, and a NULL column reaches it as a
                // null string.
                BigDecimal toAmount = TypeConverters.toBigDecimal(toAmountText);
                int rawId = cursor.getInt(rawIdIndex);
                result = new PendingTransactionEntity(txHash, network, walletApiId, walletAddress, toAddress, txType, fromToken, toToken, isFromNativeToken, fromAmount, toAmount, rawId);
            } else {
                result = null;
            }
        } finally {
            // Runs even when a column lookup or read throws, so the cursor is always closed and
            // the query handed back to Room.
            cursor.close();
            query.release();
        }

        return result;
    }
}
