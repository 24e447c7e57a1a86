/*
 * Inserts one WalletEntity inside a Room transaction and returns its new row id.
 */
package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import fenbenia.digital.data.entities.WalletEntity;

public final class WalletInsertCallable implements Callable<Long> {
    public final DatabaseHolder dao;
    public final WalletEntity entity;

    public WalletInsertCallable(DatabaseHolder dao, WalletEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Long call() {
        DatabaseHolder dao = this.dao;
        RoomDatabase room = dao.database;
        room.beginTransaction();

        try {
            long rowId = dao.insertAdapter.insertAndReturnId(entity);
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, endTransaction in finally rolls it back instead of committing.
            room.setTransactionSuccessful();
            return rowId;
        } finally {
            room.endTransaction();
        }
    }
}
