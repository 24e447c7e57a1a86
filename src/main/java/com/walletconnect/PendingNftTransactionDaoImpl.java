/*
 * Maps pendingNftTransaction rows to PendingNftTransactionEntity in the same pattern as the
 * minting DAO. Reads go through DaoCalls.read, the insert runs the adapter inside DaoCalls.write,
 * and the deletes go through CoroutinesRoom.execute with statements built once in the constructor.
 * Some entity properties sit under other column names: walletId in walletApiId, amount in quantity
 * and blockchainId in rawId. bind and getAll must keep those pairs aligned.
 */
package com.walletconnect;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.entities.PendingNftTransactionEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PendingNftTransactionDao over the pendingNftTransaction table.
 */
public final class PendingNftTransactionDaoImpl implements PendingNftTransactionDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PendingNftTransactionEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteByHashStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public PendingNftTransactionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PendingNftTransactionEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE lets a row whose key clashes overwrite the stored one, which meets
                // the DAO's REPLACE strategy. nullif(?, 0) stores a blockchainId of 0 as NULL and
                // any other value unchanged.
                return "INSERT OR REPLACE INTO `pendingNftTransaction` (`txHash`,`network`,`walletApiId`,`nftName`,`nftAddress`,`walletAddress`,`walletName`,`previewUrl`,`recipientAddress`,`contractType`,`quantity`,`rawId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PendingNftTransactionEntity entity) {
                // Indexes 1 to 12 follow the column list in createQuery, and every value is text
                // except quantity and rawId.
                statement.bindString(1, entity.getTxHash());
                statement.bindString(2, entity.getNetwork());
                statement.bindString(3, entity.getWalletId());
                statement.bindString(4, entity.getNftName());
                statement.bindString(5, entity.getNftAddress());
                statement.bindString(6, entity.getWalletAddress());
                statement.bindString(7, entity.getWalletName());
                statement.bindString(8, entity.getPreviewUrl());
                statement.bindString(9, entity.getRecipientAddress());
                statement.bindString(10, entity.getContractType());
                // amount is written as a long into quantity, and getAll casts it back to int.
                statement.bindLong(11, entity.getAmount());
                statement.bindLong(12, entity.getBlockchainId());
            }
        };
        this.deleteByHashStatement = DaoCalls.statement(database, "DELETE FROM pendingNftTransaction WHERE txHash = ?");
        this.deleteAllStatement = DaoCalls.statement(database, "DELETE FROM pendingNftTransaction");
    }

    @Override
    public Object getAll(Continuation<? super List<PendingNftTransactionEntity>> $completion) {
        return DaoCalls.read(database, DaoCalls.query("SELECT * FROM pendingNftTransaction"), cursor -> {
            // The list is sized to the row count, so it does not grow as rows are added.
            List<PendingNftTransactionEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The (int) casts narrow the stored longs for quantity and rawId, so a value past
                // the Int range wraps: 2147483648 becomes -2147483648.
                result.add(new PendingNftTransactionEntity(DaoCalls.text(cursor, "txHash"), DaoCalls.text(cursor, "network"), DaoCalls.text(cursor, "walletApiId"), DaoCalls.text(cursor, "nftName"), DaoCalls.text(cursor, "nftAddress"), DaoCalls.text(cursor, "walletAddress"), DaoCalls.text(cursor, "walletName"), DaoCalls.text(cursor, "previewUrl"), DaoCalls.text(cursor, "recipientAddress"), DaoCalls.text(cursor, "contractType"), (int) DaoCalls.number(cursor, "quantity"), (int) DaoCalls.number(cursor, "rawId")));
            }
            return result;
        }, $completion);
    }

    @Override
    public Object insert(PendingNftTransactionEntity entity, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            insertionAdapter.insert(entity);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object deleteByHash(String hash, Continuation<? super Unit> $completion) {
        // The true flag runs the delete inside a transaction, and a hash that matches no row
        // deletes nothing.
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, deleteByHashStatement, hash), $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, deleteAllStatement), $completion);
    }
}
