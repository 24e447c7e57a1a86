/*
 * Stores token contract entities in the tokenContracts table and reads them back in three ways: by
 * address and network, by a name or symbol search, or all at once. The constructor prepares one
 * insert-or-replace adapter and one delete-all statement, which the write methods reuse. Reads go
 * through DaoCalls.query and DaoCalls.read with one of two row readers: readContracts turns each
 * row into an entity, and firstText takes one column of the first row. Each public method takes a
 * Continuation and hands back what CoroutinesRoom or DaoCalls returns, so Kotlin callers use them
 * as suspending calls.
 */
package com.walletconnect;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.dto.auth.TokenContractEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of TokenContractSyncer over the tokenContracts table. Balance and decimals
 * go through TypeConverters as text.
 */
public final class TokenContractSyncerImpl extends TokenContractSyncer {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TokenContractEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public TokenContractSyncerImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TokenContractEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE overwrites a row whose key already exists. nullif(?, 0) stores NULL
                // for rawId when the bound value is 0, so rawId 0 goes in as NULL and rawId 7 goes
                // in as 7.
                return "INSERT OR REPLACE INTO `tokenContracts` (`id`,`address`,`balance`,`decimals`,`coingecko_id`,`description`,`icon`,`links`,`market_data`,`name`,`network`,`position`,`symbol`,`rawId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TokenContractEntity entity) {
                // The bind positions must follow the column list in createQuery, from 1 for id to
                // 14 for rawId. A position out of step stores a value in the wrong column.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getTokenAddress());
                // Balance and decimals are stored as text by fromBigDecimal and turned back by
                // toBigDecimal in readContracts.
                statement.bindString(3, TypeConverters.fromBigDecimal(entity.getBalance()));
                statement.bindString(4, TypeConverters.fromBigDecimal(entity.getDecimals()));
                statement.bindString(5, entity.getCoingeckoId());
                statement.bindString(6, entity.getDescription());
                statement.bindString(7, entity.getIcon());
                statement.bindString(8, entity.getLinks());
                statement.bindString(9, entity.getMarketData());
                statement.bindString(10, entity.getName());
                statement.bindString(11, entity.getNetwork());
                statement.bindString(12, entity.getPosition());
                statement.bindString(13, entity.getSymbol());
                statement.bindLong(14, entity.getRawId());
            }
        };
        // Built once and reused by fetchTokenContracts.
        this.deleteAllStatement = DaoCalls.statement(database, "DELETE FROM tokenContracts");
    }

    /**
     * Reads from the cursor's current position to its end and makes one entity per row. Columns
     * are found by name, so the SELECT must return every column the entity needs, as SELECT *
     * does. An empty cursor gives an empty list.
     */
    static List<TokenContractEntity> readContracts(Cursor cursor) {
        List<TokenContractEntity> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            result.add(new TokenContractEntity(DaoCalls.text(cursor, "id"), DaoCalls.text(cursor, "address"), TypeConverters.toBigDecimal(DaoCalls.text(cursor, "balance")), TypeConverters.toBigDecimal(DaoCalls.text(cursor, "decimals")), DaoCalls.text(cursor, "coingecko_id"), DaoCalls.text(cursor, "description"), DaoCalls.text(cursor, "icon"), DaoCalls.text(cursor, "links"), DaoCalls.text(cursor, "market_data"), DaoCalls.text(cursor, "name"), DaoCalls.text(cursor, "network"), DaoCalls.text(cursor, "position"), DaoCalls.text(cursor, "symbol"), DaoCalls.number(cursor, "rawId")));
        }
        return result;
    }

    /**
     * Returns the first column of the first row, or null when there is no row or that value is
     * NULL. For example, a lookup for an address that is not stored yields null.
     */
    static String firstText(Cursor cursor) {
        return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
    }

    /** Deletes every stored contract. */
    @Override
    public Object fetchTokenContracts(Continuation<? super Unit> $completion) {
        // The true argument runs the delete inside a Room transaction, and the table is empty
        // afterwards.
        return CoroutinesRoom.execute(database, true, () -> DaoCalls.run(database, deleteAllStatement), $completion);
    }

    @Override
    public Object saveTokenContracts(List<TokenContractEntity> remoteData, Continuation<? super Unit> $completion) {
        // Inserts the whole list with the insert-or-replace adapter, so an entity whose key is
        // already stored replaces the old row. An empty list writes nothing.
        return DaoCalls.write(database, () -> {
            insertionAdapter.insert(remoteData);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object getTokenName(String address, String network, Continuation<? super String> $completion) {
        // Matches address and network exactly. LIMIT 1 keeps a single row when several match, and
        // firstText turns no match into null.
        return DaoCalls.read(database, DaoCalls.query("SELECT name FROM tokenContracts WHERE address = ? AND network = ? LIMIT 1", address, network), TokenContractSyncerImpl::firstText, $completion);
    }

    @Override
    public Object getTokenSymbol(String address, String network, Continuation<? super String> $completion) {
        // The same lookup as getTokenName, reading the symbol column instead.
        return DaoCalls.read(database, DaoCalls.query("SELECT symbol FROM tokenContracts WHERE address = ? AND network = ? LIMIT 1", address, network), TokenContractSyncerImpl::firstText, $completion);
    }

    @Override
    public Object getTokenContract(String address, String network, Continuation<? super TokenContractEntity> $completion) {
        // Reads at most one row through readContracts and returns it, or null when nothing
        // matches.
        return DaoCalls.read(database, DaoCalls.query("SELECT * FROM tokenContracts WHERE address = ? AND network = ? LIMIT 1", address, network), cursor -> {
            List<TokenContractEntity> found = readContracts(cursor);
            return found.isEmpty() ? null : found.get(0);
        }, $completion);
    }

    @Override
    public Object getAllTokenContracts(Continuation<? super List<TokenContractEntity>> $completion) {
        // Reads every stored contract. An empty table gives an empty list.
        return DaoCalls.read(database, DaoCalls.query("SELECT * FROM tokenContracts"), TokenContractSyncerImpl::readContracts, $completion);
    }

    @Override
    public Object getTokenContractsInfo(String query, Continuation<? super List<TokenContractEntity>> $completion) {
        // The query is bound twice, once for each LIKE, and wrapped in % on both sides, so it
        // matches anywhere in the name or the symbol. SQLite's LIKE ignores ASCII case, so "us"
        // matches the symbol USDT. An empty query matches every row whose name or symbol is not
        // NULL.
        return DaoCalls.read(database, DaoCalls.query("SELECT * FROM tokenContracts WHERE name LIKE '%' || ? || '%' OR symbol LIKE '%' || ? || '%'", query, query), TokenContractSyncerImpl::readContracts, $completion);
    }
}
