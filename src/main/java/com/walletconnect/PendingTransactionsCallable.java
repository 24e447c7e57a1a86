/*
 * Runs a Room query on the DAO's database and maps each result row to a PendingTransactionEntity,
 * returning the entities as a list in cursor order. Text columns keep SQL NULL as null,
 * isFromNativeToken is true for any non-zero value, and both amounts are read as text and
 * converted through TypeConverters.toBigDecimal. The cursor is closed and the query released
 * however the call ends.
 */
package com.walletconnect;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import fenbenia.digital.data.entities.PendingTransactionEntity;

public final class PendingTransactionsCallable implements Callable {

    public final PendingTransactionDaoImpl dao;
    public final RoomSQLiteQuery releaser;

    public PendingTransactionsCallable(PendingTransactionDaoImpl transactionDao, RoomSQLiteQuery statement) {
        this.dao = transactionDao;
        this.releaser = statement;
    }

    @Override
    public final Object call() {
        // false and null ask DBUtil for no cursor copy and no cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.database, this.releaser, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so a missing column
            // throws before any row is read.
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
            // Sized by the row count; an empty result gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Reset for every row, so a NULL toAmount never carries over the previous row's
                // value.
                String toAmountValue = null;
                String txHash = cursor.isNull(txHashIndex) ? null : cursor.getString(txHashIndex);
                String network = cursor.isNull(networkIndex) ? null : cursor.getString(networkIndex);
                String walletApiId = cursor.isNull(walletApiIdIndex) ? null : cursor.getString(walletApiIdIndex);
                String walletAddress = cursor.isNull(walletAddressIndex) ? null : cursor.getString(walletAddressIndex);
                String toAddress = cursor.isNull(toAddressIndex) ? null : cursor.getString(toAddressIndex);
                // txType here and rawId below are read with getInt and no null check.
                int txType = cursor.getInt(txTypeIndex);
                String fromToken = cursor.isNull(fromTokenIndex) ? null : cursor.getString(fromTokenIndex);
                String toToken = cursor.isNull(toTokenIndex) ? null : cursor.getString(toTokenIndex);
                // Stored as an integer: 0 maps to false, and any other value, such as 1 or -1,
                // maps to true.
                boolean isFromNativeToken = cursor.getInt(isFromNativeTokenIndex) != 0;
                String fromAmountValue = cursor.isNull(fromAmountIndex) ? null : cursor.getString(fromAmountIndex);
                // getClass() fails fast with NullPointerException if the DAO's converters field is
                // null; the conversion below is a static call.
                this.dao.converters.getClass();
                BigDecimal fromAmount = TypeConverters.toBigDecimal(fromAmountValue);
                if (!cursor.isNull(toAmountIndex)) {
                    toAmountValue = cursor.getString(toAmountIndex);
                }
                BigDecimal toAmount = TypeConverters.toBigDecimal(toAmountValue);
                int rawId = cursor.getInt(rawIdIndex);
                arrayList.add(new PendingTransactionEntity(txHash, network, walletApiId, walletAddress, toAddress, txType, fromToken, toToken, isFromNativeToken, fromAmount, toAmount, rawId));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.releaser.release();
        }
    }
}
