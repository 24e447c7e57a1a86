/*
 * Maps pendingTransaction rows to PendingTransactionEntity. Writes follow the pattern of the other
 * pending DAOs: the adapter runs inside DaoCalls.write, and the prepared deletes go through
 * CoroutinesRoom.execute in a transaction. Each of the three reads instead passes
 * CoroutinesRoom.execute its own callable, built with this DAO and the bound query. These reads
 * run without a transaction and carry a cancellation signal from DBUtil. blockchainId is stored in
 * the rawId column.
 */
package com.walletconnect;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import fenbenia.digital.data.entities.PendingTransactionEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PendingTransactionDao over the pendingTransaction table. Amounts go
 * through TypeConverters as text.
 */
public final class PendingTransactionDaoImpl implements PendingTransactionDao {
    public final RoomDatabase database;
    public final TypeConverters converters = new TypeConverters();
    public final EntityInsertionAdapter<PendingTransactionEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteByHashStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public PendingTransactionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PendingTransactionEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE overwrites a stored row whose key clashes. nullif(?, 0) stores a
                // blockchainId of 0 as NULL and any other value unchanged.
                return "INSERT OR REPLACE INTO `pendingTransaction` (`txHash`,`network`,`walletApiId`,`walletAddress`,`toAddress`,`txType`,`fromToken`,`toToken`,`isFromNativeToken`,`fromAmount`,`toAmount`,`rawId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PendingTransactionEntity entity) {
                // Indexes 1 to 12 follow the column list in createQuery, and a shift writes values
                // into the wrong columns.
                statement.bindString(1, entity.getTxHash());
                statement.bindString(2, entity.getNetwork());
                statement.bindString(3, entity.getWalletApiId());
                statement.bindString(4, entity.getWalletAddress());
                statement.bindString(5, entity.getToAddress());
                statement.bindLong(6, entity.getTxType());
                statement.bindString(7, entity.getFromToken());
                statement.bindString(8, entity.getToToken());
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                statement.bindLong(9, entity.isFromNativeToken() ? 1 : 0);
                statement.bindString(10, TypeConverters.fromBigDecimal(entity.getFromAmount()));
                statement.bindString(11, TypeConverters.fromBigDecimal(entity.getToAmount()));
                statement.bindLong(12, entity.getBlockchainId());
            }
        };
        this.deleteByHashStatement = DaoCalls.statement(database, "DELETE FROM pendingTransaction WHERE txHash = ?");
        this.deleteAllStatement = DaoCalls.statement(database, "DELETE FROM pendingTransaction");
    }

    @Override
    public Object getAll(Continuation<? super List<PendingTransactionEntity>> $completion) {
        // The false flag reads outside a transaction, and the cancellation signal lets the query
        // stop when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new PendingTransactionsCallable(this, DaoCalls.query("SELECT * FROM pendingTransaction")), $completion);
    }

    @Override
    public Object getByAddress(String walletAddress, String network, Continuation<? super List<PendingTransactionEntity>> $completion) {
        // walletAddress fills the first placeholder and network the second, and swapping them
        // compares each value against the wrong column.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new PendingTransactionQuery(this, DaoCalls.query("SELECT * FROM pendingTransaction WHERE walletAddress = ? AND network = ?", walletAddress, network)), $completion);
    }

    @Override
    public Object getByHash(String hash, Continuation<? super PendingTransactionEntity> $completion) {
        // LIMIT 1 leaves the loader at most one row to map, even if several rows share the hash.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new PendingTransactionLoader(this, DaoCalls.query("SELECT * FROM pendingTransaction WHERE txHash = ? LIMIT 1", hash)), $completion);
    }

    @Override
    public Object insert(PendingTransactionEntity entity, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            insertionAdapter.insert(entity);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object deleteByHash(String hash, Continuation<? super Unit> $completion) {
        // Runs in a transaction, and a hash that matches no row deletes nothing.
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, deleteByHashStatement, hash), $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, deleteAllStatement), $completion);
    }
}
