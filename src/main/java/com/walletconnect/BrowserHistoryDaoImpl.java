/*
 * Carries out each BrowserHistoryDao call through Room. The read runs the same SELECT through
 * DaoCalls.read; insert and update go through Room entity adapters inside DaoCalls.write; the two
 * deletes run shared prepared statements through CoroutinesRoom.execute. bindHistory fills the
 * four columns in the order both the INSERT and UPDATE queries list them, so the two adapters bind
 * alike.
 */
package com.walletconnect;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.entities.BrowserHistoryEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of BrowserHistoryDao over browser_table.
 */
public final class BrowserHistoryDaoImpl implements BrowserHistoryDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<BrowserHistoryEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<BrowserHistoryEntity> updateAdapter;
    public final SharedSQLiteStatement deleteByUrlStatement;
    /** Deletes every row; DeleteUpdateCallable runs it. */
    public final SharedSQLiteStatement statement;

    public BrowserHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        // insertAndReturnId on this adapter gives the rowid SQLite assigns the new row.
        this.insertionAdapter = new EntityInsertionAdapter<BrowserHistoryEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores NULL in rawId when the entity's rawId is 0, so SQLite picks
                // the value. OR ABORT makes a constraint conflict fail the insert.
                return "INSERT OR ABORT INTO `browser_table` (`url`,`title`,`date`,`rawId`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BrowserHistoryEntity entity) {
                bindHistory(statement, entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BrowserHistoryEntity>(database) {
            @Override
            protected String createQuery() {
                // rawId appears both in SET and in WHERE, so positions 1 to 4 reuse bindHistory
                // and position 5 picks the row; no row with that rawId means nothing changes.
                return "UPDATE OR ABORT `browser_table` SET `url` = ?,`title` = ?,`date` = ?,`rawId` = ? WHERE `rawId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BrowserHistoryEntity entity) {
                bindHistory(statement, entity);
                // Binds the same rawId again as the WHERE key, so an update never moves a row to
                // another id.
                statement.bindLong(5, entity.getRawId());
            }
        };
        this.deleteByUrlStatement = DaoCalls.statement(database, "DELETE FROM browser_table WHERE url = ?");
        this.statement = DaoCalls.statement(database, "DELETE FROM browser_table");
    }

    /**
     * Positions 1 to 4 follow the column order url, title, date, rawId shared by both queries.
     */
    static void bindHistory(SupportSQLiteStatement statement, BrowserHistoryEntity entity) {
        statement.bindString(1, entity.getUrl());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getDate());
        statement.bindLong(4, entity.getRawId());
    }

    @Override
    public Object getAllHistory(Continuation<? super List<BrowserHistoryEntity>> $completion) {
        // Rows are added in cursor order, so the rawId DESC order survives into the list; an empty
        // table gives an empty list.
        return DaoCalls.read(database, DaoCalls.query("SELECT * FROM browser_table ORDER BY rawId DESC"), cursor -> {
            List<BrowserHistoryEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new BrowserHistoryEntity(DaoCalls.text(cursor, "url"), DaoCalls.text(cursor, "title"), DaoCalls.text(cursor, "date"), DaoCalls.number(cursor, "rawId")));
            }
            return result;
        }, $completion);
    }

    @Override
    public Object insert(BrowserHistoryEntity entity, Continuation<? super Long> $completion) {
        return DaoCalls.write(database, () -> insertionAdapter.insertAndReturnId(entity), $completion);
    }

    @Override
    public Object update(BrowserHistoryEntity entity, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            updateAdapter.handle(entity);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object deleteByUrl(String url, Continuation<? super Unit> $completion) {
        // The true argument runs the delete inside a transaction; DaoCalls.run binds url into the
        // shared statement.
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, deleteByUrlStatement, url), $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        // Also runs inside a transaction, as deleteByUrl does.
        return CoroutinesRoom.execute(database, true, new DeleteUpdateCallable(this), $completion);
    }
}
