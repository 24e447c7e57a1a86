/*
 * Stores the custom tokens a user adds, per wallet address and network, in Room's customTokens
 * table. Inserts and deletes run through Room adapters inside a transaction via DaoCalls.write.
 * The lookup runs through DaoCalls.read, which maps each cursor row back into a CustomTokenEntity,
 * and clearing runs one shared statement. The entity's id travels as rawId, the column deletes
 * match on.
 */
package com.walletconnect;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.entities.CustomTokenEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of CustomTokenStore over the customTokens table. The entity's id is the
 * row id.
 */
public final class CustomTokenDaoImpl implements CustomTokenStore {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CustomTokenEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<CustomTokenEntity> deletionAdapter;
    public final SharedSQLiteStatement clearStatement;

    public CustomTokenDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CustomTokenEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE: a row that clashes with an existing key replaces it instead of
                // failing. nullif turns a bound id of 0 into NULL, so an entity with id 0 carries
                // no rawId value of its own.
                return "INSERT OR REPLACE INTO `customTokens` (`address`,`walletAddress`,`network`,`name`,`symbol`,`decimals`,`logo`,`rawId`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CustomTokenEntity entity) {
                statement.bindString(1, entity.getTokenAddress());
                statement.bindString(2, entity.getWalletAddress());
                statement.bindString(3, entity.getNetwork());
                statement.bindString(4, entity.getName());
                statement.bindString(5, entity.getSymbol());
                statement.bindString(6, entity.getDecimals());
                statement.bindString(7, entity.getLogo());
                statement.bindLong(8, entity.getId());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CustomTokenEntity>(database) {
            @Override
            protected String createQuery() {
                // Only rawId is compared; the entity's other fields play no part in the delete.
                return "DELETE FROM `customTokens` WHERE `rawId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CustomTokenEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.clearStatement = DaoCalls.statement(database, "DELETE FROM customTokens");
    }

    @Override
    public Object insertToken(CustomTokenEntity token, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            insertionAdapter.insert(token);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object deleteToken(CustomTokenEntity token, Continuation<? super Unit> $completion) {
        return DaoCalls.write(database, () -> {
            deletionAdapter.handle(token);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public void clearAll() {
        // Runs on the calling thread without suspending; Room's assertion throws if this is called
        // inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        DaoCalls.run(database, clearStatement);
    }

    @Override
    public Object fetchBalance(String walletAddress, String network, Continuation<? super List<CustomTokenEntity>> $completion) {
        // Both filters are bound as text. A null argument binds NULL, and a comparison with NULL
        // matches no row, so the result is an empty list.
        return DaoCalls.read(database, DaoCalls.query("SELECT * FROM customTokens WHERE walletAddress = ? AND network = ?", walletAddress, network), cursor -> {
            List<CustomTokenEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by name; a NULL text column becomes null, and rawId is narrowed
                // from long to int.
                result.add(new CustomTokenEntity(DaoCalls.text(cursor, "address"), DaoCalls.text(cursor, "walletAddress"), DaoCalls.text(cursor, "network"), DaoCalls.text(cursor, "name"), DaoCalls.text(cursor, "symbol"), DaoCalls.text(cursor, "decimals"), DaoCalls.text(cursor, "logo"), (int) DaoCalls.number(cursor, "rawId")));
            }
            return result;
        }, $completion);
    }
}
