/*
 * Implements WalletDao on a Room database for the wallets table. One binding routine, bindWallet,
 * feeds three adapters (an insert that aborts on conflict, an insert that replaces, and an update
 * keyed by rawId), so every insert and update binds the sixteen columns in the order of COLUMNS.
 * Reads map each cursor row back to a WalletEntity column by column. The adapters and the delete
 * statement are built once in the constructor and reused by each call.
 */
package com.walletconnect;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.entities.WalletEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of WalletDao over the wallets table.
 */
public final class DatabaseHolder implements WalletDao {
    /**
     * Shared by both INSERT queries; its order fixes the bind indices in bindWallet, 1 for apiId
     * up to 16 for rawId, so a column added here needs its bind at the matching index.
     */
    static final String COLUMNS = "`apiId`,`derivation_path`,`group`,`url`,`network`,`isAdded`,`address`,`name`,`mnemonic`,`position`,`tokens`,`cachedBalance`,`cachedBalanceUsd`,`cachedPriceForCoin`,`cachedPriceChange24h`,`rawId`";

    public final RoomDatabase database;
    public final EntityInsertionAdapter<WalletEntity> insertAdapter;
    public final EntityInsertionAdapter<WalletEntity> replaceAdapter;
    public final EntityDeletionOrUpdateAdapter<WalletEntity> updateAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public DatabaseHolder(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<WalletEntity>(database) {
            @Override
            protected String createQuery() {
                // A constraint conflict aborts the statement with an error; nullif turns a rawId
                // of 0 into NULL, so an entity with rawId 0 is never written with the value 0.
                return "INSERT OR ABORT INTO `wallets` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, WalletEntity entity) {
                bindWallet(statement, entity);
            }
        };
        this.replaceAdapter = new EntityInsertionAdapter<WalletEntity>(database) {
            @Override
            protected String createQuery() {
                // Same columns as insertAdapter, but a conflicting row replaces the stored one;
                // saveAll uses this adapter.
                return "INSERT OR REPLACE INTO `wallets` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, WalletEntity entity) {
                bindWallet(statement, entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WalletEntity>(database) {
            @Override
            protected String createQuery() {
                // Sets all sixteen columns, rawId included, and finds the row by its rawId at the
                // seventeenth placeholder.
                return "UPDATE OR ABORT `wallets` SET `apiId` = ?,`derivation_path` = ?,`group` = ?,`url` = ?,`network` = ?,`isAdded` = ?,`address` = ?,`name` = ?,`mnemonic` = ?,`position` = ?,`tokens` = ?,`cachedBalance` = ?,`cachedBalanceUsd` = ?,`cachedPriceForCoin` = ?,`cachedPriceChange24h` = ?,`rawId` = ? WHERE `rawId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, WalletEntity entity) {
                bindWallet(statement, entity);
                // Fills the WHERE placeholder after bindWallet has bound 1 to 16; an entity whose
                // rawId matches no row updates nothing.
                statement.bindLong(17, entity.getRawId());
            }
        };
        this.deleteAllStatement = DaoCalls.statement(database, "DELETE FROM wallets");
    }

    /**
     * Null goes in as SQL NULL instead of through bindString.
     */
    static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    static void bindWallet(SupportSQLiteStatement statement, WalletEntity entity) {
        statement.bindString(1, entity.getApiId());
        bindNullable(statement, 2, entity.getDerivationPath());
        statement.bindString(3, entity.getGroup());
        bindNullable(statement, 4, entity.getPKey());
        statement.bindString(5, entity.getNetwork());
        // Stored as 1 or 0; getAll turns any nonzero value back into true.
        statement.bindLong(6, entity.isImported() ? 1 : 0);
        statement.bindString(7, entity.getAddress());
        statement.bindString(8, entity.getName());
        statement.bindString(9, entity.getMnemonic());
        if (entity.getPosition() == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, entity.getPosition());
        }
        statement.bindString(11, entity.getTokens());
        statement.bindString(12, entity.getCachedBalance());
        statement.bindString(13, entity.getCachedBalanceUsd());
        statement.bindString(14, entity.getCachedPriceForCoin());
        statement.bindString(15, entity.getCachedPriceChange24h());
        statement.bindLong(16, entity.getRawId());
    }

    @Override
    public Object getAll(Continuation<? super List<WalletEntity>> $completion) {
        // The list is sized from the cursor count, so an empty table gives an empty list.
        return DaoCalls.read(database, DaoCalls.query("SELECT * FROM wallets"), cursor -> {
            List<WalletEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the WalletEntity constructor order, the same as COLUMNS; a null
                // position stays null, otherwise it is narrowed to int.
                result.add(new WalletEntity(DaoCalls.text(cursor, "apiId"), DaoCalls.text(cursor, "derivation_path"), DaoCalls.text(cursor, "group"), DaoCalls.text(cursor, "url"), DaoCalls.text(cursor, "network"), DaoCalls.number(cursor, "isAdded") != 0, DaoCalls.text(cursor, "address"), DaoCalls.text(cursor, "name"), DaoCalls.text(cursor, "mnemonic"), DaoCalls.text(cursor, "position") == null ? null : (int) DaoCalls.number(cursor, "position"), DaoCalls.text(cursor, "tokens"), DaoCalls.text(cursor, "cachedBalance"), DaoCalls.text(cursor, "cachedBalanceUsd"), DaoCalls.text(cursor, "cachedPriceForCoin"), DaoCalls.text(cursor, "cachedPriceChange24h"), DaoCalls.number(cursor, "rawId")));
            }
            return result;
        }, $completion);
    }

    @Override
    public Object findByAddress(String address, String network, Continuation<? super WalletEntity> $completion) {
        // Reads outside a transaction (false) with a cancellation signal, so cancelling the
        // coroutine can stop the query; LIMIT 1 gives at most one wallet per address and network
        // pair.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new WalletEntityLoader(this, DaoCalls.query("SELECT * FROM wallets WHERE address = ? AND network = ? LIMIT 1", address, network)), $completion);
    }

    @Override
    public Object insert(WalletEntity entity, Continuation<? super Long> $completion) {
        // Runs in a transaction (true); the Long result comes from WalletInsertCallable.
        return CoroutinesRoom.execute(database, true, new WalletInsertCallable(this, entity), $completion);
    }

    @Override
    public Object saveAll(List<WalletEntity> entities, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            // A wallet that conflicts with a stored row overwrites it instead of failing.
            replaceAdapter.insert(entities);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object update(WalletEntity entity, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            updateAdapter.handle(entity);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object updateAll(List<WalletEntity> entities, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            updateAdapter.handleMultiple(entities);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        // Runs the shared delete statement in a transaction, emptying the table.
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, deleteAllStatement), $completion);
    }

    @Override
    public Object replaceAll(List<WalletEntity> entities, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            // The table is emptied first, so the abort-on-conflict inserts that follow can only
            // clash with rows of the same list.
            DaoCalls.run(database, deleteAllStatement);
            insertAdapter.insert(entities);
            return Unit.INSTANCE;
        }, $completion);
    }
}
