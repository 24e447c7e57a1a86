/*
 * Inserts one dApp entity through the DAO's insertion adapter inside a database transaction, so
 * the write can run as a Callable whose result carries no data.
 */
package com.walletconnect;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;

import fenbenia.digital.data.entities.DAppEntity;
import kotlin.Unit;

public final class DAppInsertCallable implements Callable<Unit> {
    public final DAppDaoImpl dao;
    public final DAppEntity entity;

    public DAppInsertCallable(DAppDaoImpl dao, DAppEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        DAppDaoImpl dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            dao.insertionAdapter.insert(entity);
            roomDatabase.setTransactionSuccessful();
            // The insert yields no value, so Unit.INSTANCE is returned.
            return Unit.INSTANCE;
        } finally {
            // This runs whether or not the insert threw, so the transaction is always closed;
            // without the success mark, it is rolled back.
            roomDatabase.endTransaction();
        }
    }
}
