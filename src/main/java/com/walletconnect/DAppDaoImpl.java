/*
 * Keeps the dApps recorded in Room's d_apps_table, each with its id, site domain, provider and
 * connection time. Single-row lookups by domain or by id, each within one provider, hand their
 * query to DAppEntityQuery. Inserts go through DAppInsertCallable, and deletes and the full
 * listing use the DaoCalls helpers. rawId is the key that deletes match on.
 */
package com.walletconnect;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.entities.DAppEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ConfigProvider over d_apps_table.
 */
public final class DAppDaoImpl implements ConfigProvider {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DAppEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<DAppEntity> deletionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public DAppDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DAppEntity>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT: an insert that clashes with an existing key fails with a constraint
                // error instead of overwriting. nullif stores a rawId of 0 as NULL.
                return "INSERT OR ABORT INTO `d_apps_table` (`id`,`siteDomain`,`provider`,`connection_time`,`rawId`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DAppEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getSiteDomain());
                statement.bindString(3, entity.getProvider());
                // Connection time is bound as an integer; the listing reads it back with
                // DaoCalls.number.
                statement.bindLong(4, entity.getConnectionTime());
                statement.bindLong(5, entity.getRawId());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DAppEntity>(database) {
            @Override
            protected String createQuery() {
                // Only rawId is compared; the entity's other fields are ignored.
                return "DELETE FROM `d_apps_table` WHERE `rawId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DAppEntity entity) {
                statement.bindLong(1, entity.getRawId());
            }
        };
        this.deleteAllStatement = DaoCalls.statement(database, "DELETE FROM d_apps_table");
    }

    @Override
    public Object getAllDApps(Continuation<? super List<DAppEntity>> $completion) {
        // Every row, in the order SQLite returns them; an empty table gives an empty list, and
        // rawId is narrowed from long to int.
        return DaoCalls.read(database, DaoCalls.query("SELECT * FROM d_apps_table"), cursor -> {
            List<DAppEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new DAppEntity(DaoCalls.text(cursor, "id"), DaoCalls.text(cursor, "siteDomain"), DaoCalls.text(cursor, "provider"), DaoCalls.number(cursor, "connection_time"), (int) DaoCalls.number(cursor, "rawId")));
            }
            return result;
        }, $completion);
    }

    @Override
    public Object getDApp(String siteDomain, String provider, Continuation<? super DAppEntity> $completion) {
        // LIMIT 1 keeps at most one row even when several share the domain and provider; the
        // cancellation signal lets a cancelled coroutine stop the query.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new DAppEntityQuery(this, DaoCalls.query("SELECT * FROM d_apps_table WHERE siteDomain = ? AND provider = ? LIMIT 1", siteDomain, provider)), $completion);
    }

    @Override
    public Object findDApp(String id, String provider, Continuation<? super DAppEntity> $completion) {
        // The same lookup, keyed on id instead of site domain.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new DAppEntityQuery(this, DaoCalls.query("SELECT * FROM d_apps_table WHERE id = ? AND provider = ? LIMIT 1", id, provider)), $completion);
    }

    @Override
    public Object insertDApp(DAppEntity entity, Continuation<? super Unit> $completion) {
        // Runs with Room's transaction flag set; the insert itself is carried out by
        // DAppInsertCallable.
        return CoroutinesRoom.execute(database, true, new DAppInsertCallable(this, entity), $completion);
    }

    @Override
    public Object deleteDApp(DAppEntity entity, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            deletionAdapter.handle(entity);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        // Runs the shared DELETE through DaoCalls.run, which wraps it in its own transaction and
        // releases the statement afterwards.
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, deleteAllStatement), $completion);
    }
}
