/*
 * Gathers the steps the Room DAO classes repeat. Writes run a body between beginTransaction and
 * endTransaction on Room's transaction dispatcher. Reads bind text arguments into a pooled
 * RoomSQLiteQuery and map the cursor, closing it and releasing the query once mapping ends, even
 * when it throws. Shared statements are bound, executed in a transaction and handed back to their
 * pool. text and number read cursor columns by name.
 */
package com.walletconnect;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The steps the Room DAO implementations share: a write in a transaction, a query whose cursor and
 * statement are released on every path, and a shared statement run with bound arguments.
 */
final class DaoCalls {
    private DaoCalls() {
    }

    /**
     * If body throws, setTransactionSuccessful is skipped, so endTransaction rolls the changes
     * back and the exception propagates.
     */
    static <T> T inTransaction(RoomDatabase database, Callable<T> body) throws Exception {
        database.beginTransaction();
        try {
            T result = body.call();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    static <T> Object write(RoomDatabase database, Callable<T> body, Continuation<? super T> $completion) {
        // The true flag makes CoroutinesRoom run the callable on the database's transaction
        // dispatcher.
        return CoroutinesRoom.execute(database, true, () -> inTransaction(database, body), $completion);
    }

    /** Binds each argument as text, or null. */
    static RoomSQLiteQuery query(String sql, String... args) {
        // Indices are 1-based: for args ("a", null), position 1 is bound to a and position 2 to
        // NULL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindString(i + 1, args[i]);
            }
        }
        return statement;
    }

    static <T> Callable<T> reader(RoomDatabase database, RoomSQLiteQuery statement, Function1<Cursor, T> map) {
        return () -> {
            Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                return map.invoke(cursor);
            } finally {
                // Closed before release, whether map returns or throws, so the pooled query can be
                // reused.
                cursor.close();
                statement.release();
            }
        };
    }

    static <T> Object read(RoomDatabase database, RoomSQLiteQuery statement, Function1<Cursor, T> map, Continuation<? super T> $completion) {
        // false means a plain read on the query dispatcher; the cancellation signal ties the query
        // to the coroutine's cancellation.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), reader(database, statement, map), $completion);
    }

    static Unit run(RoomDatabase database, SharedSQLiteStatement shared, String... args) {
        // The shared statement is compiled once and reused; release below hands it back for the
        // next call.
        SupportSQLiteStatement statement = shared.acquire();
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindString(i + 1, args[i]);
            }
        }
        database.beginTransaction();
        try {
            // The changed-row count returned here is discarded.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }

    static SharedSQLiteStatement statement(RoomDatabase database, String sql) {
        return new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return sql;
            }
        };
    }

    static String text(Cursor cursor, String column) {
        int index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, column);
        // A NULL column yields null, not an empty string; a missing column throws.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    static long number(Cursor cursor, String column) {
        return cursor.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, column));
    }
}
