/*
 * Maps the pendingMinting table to PendingMintingEntity for each DAO call, and every call
 * suspends. getAll reads through DaoCalls.read with a lambda that turns the cursor into a list.
 * insert runs the insertion adapter inside DaoCalls.write. The two deletes run their prepared
 * statements through CoroutinesRoom.execute. The constructor builds the statements and the adapter
 * once from the database it receives, and later calls reuse them. The ten columns in createQuery,
 * bind and getAll must stay in step.
 */
package com.walletconnect;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.entities.PendingMintingEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PendingMintingDao over the pendingMinting table.
 */
public final class PendingMintingDaoImpl implements PendingMintingDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PendingMintingEntity> insertionAdapter;
    /**
     * deleteByKey fills its three placeholders with walletAddress, network and messageHash, in
     * that order.
     */
    public final SharedSQLiteStatement deleteByKeyStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public PendingMintingDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PendingMintingEntity>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a clashing row fail the insert instead of replacing the stored
                // row, unlike the other two pending tables. nullif(?, 0) stores an id of 0 as
                // NULL, and any other id, such as 5, goes in as it is.
                return "INSERT OR ABORT INTO `pendingMinting` (`walletAddress`,`network`,`dueToDate`,`collectionContract`,`welcomeContract`,`attachedAmount`,`minVenomAmount`,`startedAt`,`messageHash`,`rawId`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PendingMintingEntity entity) {
                // Bind indexes 1 to 10 follow the column list in createQuery, and a shift writes
                // values into the wrong columns.
                statement.bindString(1, entity.getWalletAddress());
                statement.bindString(2, entity.getNetwork());
                statement.bindLong(3, entity.getDueToDate());
                statement.bindString(4, entity.getCollectionContract());
                statement.bindString(5, entity.getWelcomeContract());
                statement.bindLong(6, entity.getAttachedAmount());
                statement.bindLong(7, entity.getMinVenomAmount());
                statement.bindLong(8, entity.getStartedAt());
                // messageHash is the only value bound through DatabaseHolder.bindNullable, which
                // matches the nullable key that deleteByKey compares with IS.
                DatabaseHolder.bindNullable(statement, 9, entity.getMessageHash());
                statement.bindLong(10, entity.getId());
            }
        };
        this.deleteByKeyStatement = DaoCalls.statement(database, "DELETE FROM pendingMinting WHERE walletAddress = ? AND network = ? AND messageHash IS ?");
        this.deleteAllStatement = DaoCalls.statement(database, "DELETE FROM pendingMinting");
    }

    @Override
    public Object getAll(Continuation<? super List<PendingMintingEntity>> $completion) {
        // Each cursor row becomes one entity, with its columns fetched by name, and an empty table
        // gives an empty list.
        return DaoCalls.read(database, DaoCalls.query("SELECT * FROM pendingMinting"), cursor -> {
            List<PendingMintingEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new PendingMintingEntity(DaoCalls.text(cursor, "walletAddress"), DaoCalls.text(cursor, "network"), DaoCalls.number(cursor, "dueToDate"), DaoCalls.text(cursor, "collectionContract"), DaoCalls.text(cursor, "welcomeContract"), DaoCalls.number(cursor, "attachedAmount"), DaoCalls.number(cursor, "minVenomAmount"), DaoCalls.number(cursor, "startedAt"), DaoCalls.text(cursor, "messageHash"), DaoCalls.number(cursor, "rawId")));
            }
            return result;
        }, $completion);
    }

    @Override
    public Object insert(PendingMintingEntity entity, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            insertionAdapter.insert(entity);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object deleteByKey(String walletAddress, String network, String messageHash, Continuation<? super Unit> $completion) {
        // The true flag runs the delete inside a transaction.
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, deleteByKeyStatement, walletAddress, network, messageHash), $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, deleteAllStatement), $completion);
    }
}
