/*
 * Carries out the address book contact operations on the addresses table through Room. The
 * constructor builds two insert adapters, a delete-by-id adapter and a clear-all statement. The
 * two inserts differ only in conflict handling, one aborting and one replacing, and both bind
 * through bindContact, so the column order is kept in one place. Reads, inserts and deletes run as
 * suspending calls through CoroutinesRoom.execute, and each write runs in its own transaction.
 * clearAll runs directly on the caller's thread.
 */
package com.walletconnect;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.dto.wallet.AddressBookDto;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of TokenDao over the addresses table.
 */
public final class TokenDaoImpl implements TokenDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AddressBookDto> insertionAdapter;
    public final EntityInsertionAdapter<AddressBookDto> replaceAdapter;
    public final EntityDeletionOrUpdateAdapter<AddressBookDto> deletionAdapter;
    public final SharedSQLiteStatement clearStatement;

    public TokenDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AddressBookDto>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes insertContact fail on a conflicting key instead of overwriting.
                // nullif(?, 0) stores NULL for an id of 0, so id 0 goes in as NULL and id 5 goes
                // in as 5.
                return "INSERT OR ABORT INTO `addresses` (`address`,`name`,`colorId`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AddressBookDto entity) {
                bindContact(statement, entity);
            }
        };
        this.replaceAdapter = new EntityInsertionAdapter<AddressBookDto>(database) {
            @Override
            protected String createQuery() {
                // The same columns as the insert above, but OR REPLACE overwrites the conflicting
                // row, which is what insertOrReplaceContact needs.
                return "INSERT OR REPLACE INTO `addresses` (`address`,`name`,`colorId`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AddressBookDto entity) {
                bindContact(statement, entity);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AddressBookDto>(database) {
            @Override
            protected String createQuery() {
                // Only the id decides which row goes. A contact whose id has no stored row deletes
                // nothing.
                return "DELETE FROM `addresses` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AddressBookDto entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM addresses";
            }
        };
    }

    /**
     * Binds address, name, colorId, then id, the order of both insert queries' column lists.
     * Changing either list without changing this puts values in the wrong columns.
     */
    static void bindContact(SupportSQLiteStatement statement, AddressBookDto entity) {
        statement.bindString(1, entity.getAddress());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getColorId());
        statement.bindLong(4, entity.getId());
    }

    @Override
    public Object getAllContacts(Continuation<? super List<AddressBookDto>> $completion) {
        // The query takes no arguments. It is released in the finally block together with the
        // cursor, whether the read succeeds or throws.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM addresses", 0);
        // false means no transaction. The cancellation signal lets the query stop when the calling
        // coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), () -> {
            Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                // Column indexes are looked up by name once, before the loop.
                // getColumnIndexOrThrow throws if the result lacks one of them.
                int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int colorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorId");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // The list is sized from the row count, and an empty table yields an empty list.
                List<AddressBookDto> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    result.add(new AddressBookDto(cursor.getString(addressIndex), cursor.getString(nameIndex), cursor.getInt(colorIdIndex), cursor.getLong(idIndex)));
                }
                return result;
            } finally {
                cursor.close();
                statement.release();
            }
        }, $completion);
    }

    @Override
    public Object insertContact(AddressBookDto dto, Continuation<? super Long> $completion) {
        // The explicit begin and end wrap the insert, so it is committed only if
        // setTransactionSuccessful is reached. Any throw skips that step, and endTransaction then
        // rolls back.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // Returns the new row id. Under OR ABORT a conflicting key throws here instead,
                // and nothing is committed.
                long id = insertionAdapter.insertAndReturnId(dto);
                database.setTransactionSuccessful();
                return id;
            } finally {
                database.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Object insertOrReplaceContact(AddressBookDto dto, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // Under OR REPLACE a conflicting row is removed and the new one is inserted. The
                // id of the inserted row is returned.
                long id = replaceAdapter.insertAndReturnId(dto);
                database.setTransactionSuccessful();
                return id;
            } finally {
                database.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Object deleteContact(AddressBookDto dto, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // handle deletes by the id that deletionAdapter binds. The count of removed rows
                // is not passed back to the caller.
                deletionAdapter.handle(dto);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, $completion);
    }

    @Override
    public void clearAll() {
        // Fails when called inside a suspending Room transaction, because clearAll blocks the
        // thread instead of suspending.
        database.assertNotSuspendingTransaction();
        // Runs the shared clear statement through DaoCalls.run, the same helper
        // TokenContractSyncerImpl uses for its delete-all.
        DaoCalls.run(database, clearStatement);
    }
}
