/*
 * Inserts one collection-setting entity through the DAO's insertion adapter inside a database
 * transaction and returns the new row id, so the work can be run as a Callable.
 */
package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import fenbenia.digital.data.entities.CollectionSettingEntity;

public final class CollectionSettingInsertCallable implements Callable<Long> {
    public final CollectionSettingDaoImpl dao;
    public final CollectionSettingEntity entity;

    public CollectionSettingInsertCallable(CollectionSettingDaoImpl dao, CollectionSettingEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Long call() {
        CollectionSettingDaoImpl dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            long id = dao.insertionAdapter.insertAndReturnId(entity);
            // Success is marked only after the insert returns; if insertAndReturnId throws, this
            // line is skipped and endTransaction rolls the insert back.
            roomDatabase.setTransactionSuccessful();
            return id;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
