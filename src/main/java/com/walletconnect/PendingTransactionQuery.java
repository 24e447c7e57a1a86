package com.walletconnect;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import fenbenia.digital.data.entities.PendingTransactionEntity;

/**
 * Runs the prepared statement and maps each row to a PendingTransactionEntity. The list keeps
 * cursor order and is empty when no rows match.
 */
public final class PendingTransactionQuery implements Callable {
    public final RoomStatement statement;
    public final TransactionDao dao;

    public PendingTransactionQuery(TransactionDao transactionDao, RoomStatement roomStatement) {
        this.dao = transactionDao;
        this.statement = roomStatement;
    }

    @Override
    public final Object call() {
        Cursor cursor = CursorUtils.query(this.dao.database, this.statement);
        try {
            // Indices are resolved once, before the loop; a missing column throws here, before any
            // row is read.
            int txHashIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "txHash");
            int networkIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "network");
            int walletApiIdIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "walletApiId");
            int walletAddressIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "walletAddress");
            int toAddressIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "toAddress");
            int txTypeIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "txType");
            int fromTokenIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "fromToken");
            int toTokenIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "toToken");
            int isFromNativeTokenIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "isFromNativeToken");
            int fromAmountIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "fromAmount");
            int toAmountIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "toAmount");
            int rawIdIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "rawId");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns map SQL NULL to null. txType and rawId are read as int, and
                // isFromNativeToken is true for any non-zero value. Amounts are stored as text and
                // always go through converters.toBigDecimal, null included.
                arrayList.add(new PendingTransactionEntity(cursor.isNull(txHashIndex) ? null : cursor.getString(txHashIndex), cursor.isNull(networkIndex) ? null : cursor.getString(networkIndex), cursor.isNull(walletApiIdIndex) ? null : cursor.getString(walletApiIdIndex), cursor.isNull(walletAddressIndex) ? null : cursor.getString(walletAddressIndex), cursor.isNull(toAddressIndex) ? null : cursor.getString(toAddressIndex), cursor.getInt(txTypeIndex), cursor.isNull(fromTokenIndex) ? null : cursor.getString(fromTokenIndex), cursor.isNull(toTokenIndex) ? null : cursor.getString(toTokenIndex), cursor.getInt(isFromNativeTokenIndex) != 0, this.dao.converters.toBigDecimal(cursor.isNull(fromAmountIndex) ? null : cursor.getString(fromAmountIndex)), this.dao.converters.toBigDecimal(cursor.isNull(toAmountIndex) ? null : cursor.getString(toAmountIndex)), cursor.getInt(rawIdIndex)));
            }
            return arrayList;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the statement released on
            // every path.
            cursor.close();
            this.statement.release();
        }
    }
}
