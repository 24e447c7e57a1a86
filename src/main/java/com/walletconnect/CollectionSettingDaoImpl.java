/*
 * Runs the settings DAO over Room: two adapters hold the insert and update SQL, and one binder,
 * bindSetting, fills the shared first four parameters for both. Insert runs inside a transaction,
 * update goes through DaoCalls.write, and find maps at most one cursor row back into an entity.
 */
package com.walletconnect;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import fenbenia.digital.data.entities.CollectionSettingEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of CollectionSettingDao over the collectionSettings table.
 */
public final class CollectionSettingDaoImpl implements CollectionSettingDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CollectionSettingEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<CollectionSettingEntity> updateAdapter;

    public CollectionSettingDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CollectionSettingEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif turns a rawId of 0 into NULL.
                return "INSERT OR ABORT INTO `collectionSettings` (`id`,`isHidden`,`viewType`,`rawId`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CollectionSettingEntity entity) {
                bindSetting(statement, entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CollectionSettingEntity>(database) {
            @Override
            protected String createQuery() {
                // Rows are matched by rawId, so rawId is bound twice: once as the new value and
                // once in the WHERE clause.
                return "UPDATE OR ABORT `collectionSettings` SET `id` = ?,`isHidden` = ?,`viewType` = ?,`rawId` = ? WHERE `rawId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CollectionSettingEntity entity) {
                bindSetting(statement, entity);
                // Parameter 5 is the WHERE rawId; the first four come from bindSetting.
                statement.bindLong(5, entity.getRawId());
            }
        };
    }

    /**
     * Binds id, isHidden as 1 or 0, viewType and rawId to parameters 1 to 4, the order both
     * statements share.
     */
    static void bindSetting(SupportSQLiteStatement statement, CollectionSettingEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.isHidden() ? 1 : 0);
        statement.bindLong(3, entity.getViewType());
        statement.bindLong(4, entity.getRawId());
    }

    @Override
    public Object insert(CollectionSettingEntity entity, Continuation<? super Long> $completion) {
        // The true argument runs the insert inside a transaction.
        return CoroutinesRoom.execute(database, true, new CollectionSettingInsertCallable(this, entity), $completion);
    }

    @Override
    public Object find(String name, Continuation<? super CollectionSettingEntity> $completion) {
        // Only the first row is read, matching LIMIT 1. isHidden reads back true for any non-zero
        // value, and viewType is narrowed from long to int. An empty result gives null.
        return DaoCalls.read(database, DaoCalls.query("SELECT * FROM collectionSettings WHERE id = ? LIMIT 1", name), cursor -> cursor.moveToFirst()
                ? new CollectionSettingEntity(DaoCalls.text(cursor, "id"), DaoCalls.number(cursor, "isHidden") != 0, (int) DaoCalls.number(cursor, "viewType"), DaoCalls.number(cursor, "rawId"))
                : null, $completion);
    }

    @Override
    public Object update(CollectionSettingEntity entity, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            // handle runs the UPDATE for this one entity.
            updateAdapter.handle(entity);
            return Unit.INSTANCE;
        }, $completion);
    }
}
