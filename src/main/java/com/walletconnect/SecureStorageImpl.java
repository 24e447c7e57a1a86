/*
 * Implements the venom key/value DAO on a RoomDatabase through DaoCalls helpers. The constructor
 * prepares the insert and delete statements once, and set and remove share them. set deletes the
 * key's rows and then inserts one row, both in a single DaoCalls.write call. get reads the row
 * with the highest rawId.
 */
package com.walletconnect;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of SecureStorage over the venom key/value table.
 */
public final class SecureStorageImpl implements SecureStorage {
    public final RoomDatabase database;
    public final SharedSQLiteStatement insertStatement;
    public final SharedSQLiteStatement removeStatement;

    public SecureStorageImpl(RoomDatabase database) {
        this.database = database;
        this.insertStatement = DaoCalls.statement(database, "INSERT INTO `venom` (`key`,`value`) VALUES (?,?)");
        this.removeStatement = DaoCalls.statement(database, "DELETE FROM venom WHERE `key` = ?");
    }

    @Override
    public Object get(String key, Continuation<? super String> $completion) {
        // No matching row, or a NULL value, gives null. If a key has several rows, the highest
        // rawId wins.
        return DaoCalls.read(database, DaoCalls.query("SELECT value FROM venom WHERE `key` = ? ORDER BY rawId DESC LIMIT 1", key), cursor -> cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null, $completion);
    }

    @Override
    public Object set(String key, String value, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            // Deleting first leaves one row per key. For example, set("a","1") and then
            // set("a","2") leave only the row holding 2.
            DaoCalls.run(database, removeStatement, key);
            return DaoCalls.run(database, insertStatement, key, value);
        }, $completion);
    }

    @Override
    public Object remove(String key, Continuation<? super Unit> $completion) {
        // The true flag runs the delete in a transaction. Removing a key that is absent deletes
        // nothing.
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, removeStatement, key), $completion);
    }
}
