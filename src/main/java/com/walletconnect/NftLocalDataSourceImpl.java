/*
 * Implements the collection cache DAO with Room's building blocks: an insertion adapter for single
 * rows, a shared DELETE statement and a cursor mapper for reads. The read and the clear are
 * suspending calls, run through DaoCalls and CoroutinesRoom. insertCollection instead blocks
 * inside its own transaction. All three work on the one RoomDatabase passed to the constructor.
 */
package com.walletconnect;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.entities.VenomNFTCollectionEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of NftLocalDataSource over the venomNFTCollections table. The entity's
 * position is the row id.
 */
public final class NftLocalDataSourceImpl implements NftLocalDataSource {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<VenomNFTCollectionEntity> insertionAdapter;
    public final SharedSQLiteStatement clearStatement;

    public NftLocalDataSourceImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<VenomNFTCollectionEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns a position of 0 into NULL, which leaves the row id for SQLite
                // to assign. Any other position is stored as the id itself, and INSERT OR ABORT
                // fails on a clash: position 0 gives a new id, while position 5 when row 5 already
                // exists aborts the insert.
                return "INSERT OR ABORT INTO `venomNFTCollections` (`walletAddress`,`network`,`collectionAddress`,`rawId`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, VenomNFTCollectionEntity entity) {
                // The 1-based indexes follow the column list in createQuery, and the position goes
                // into the nullif slot.
                statement.bindString(1, entity.getWalletAddress());
                statement.bindString(2, entity.getNetwork());
                statement.bindString(3, entity.getCollectionAddress());
                statement.bindLong(4, entity.getPosition());
            }
        };
        // The DELETE is compiled once as a SharedSQLiteStatement and reused by each clearCache
        // call.
        this.clearStatement = DaoCalls.statement(database, "DELETE FROM venomNFTCollections");
    }

    @Override
    public Object getAll(Continuation<? super List<VenomNFTCollectionEntity>> $completion) {
        return DaoCalls.read(database, DaoCalls.query("SELECT * FROM venomNFTCollections"), cursor -> {
            // The list is sized to the cursor's row count, so an empty table gives an empty list.
            List<VenomNFTCollectionEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by name, and the constructor order differs from the table's.
                // rawId comes back as the entity's position, narrowed to an int.
                result.add(new VenomNFTCollectionEntity(DaoCalls.text(cursor, "walletAddress"), (int) DaoCalls.number(cursor, "rawId"), DaoCalls.text(cursor, "network"), DaoCalls.text(cursor, "collectionAddress")));
            }
            return result;
        }, $completion);
    }

    @Override
    public void insertCollection(VenomNFTCollectionEntity entity) {
        // This throws when called inside a suspending Room transaction, where a blocking
        // transaction is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            // The transaction is marked successful only if the insert did not throw. Otherwise
            // endTransaction in the finally block rolls it back, and in every case it ends the
            // transaction.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object clearCache(Continuation<? super Unit> $completion) {
        // With inTransaction set to true, the delete runs inside a transaction on Room's executor,
        // and the continuation resumes when it is done.
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, clearStatement), $completion);
    }
}
