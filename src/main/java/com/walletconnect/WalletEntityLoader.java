package com.walletconnect;

import android.database.Cursor;

import java.util.concurrent.Callable;

import fenbenia.digital.data.entities.WalletEntity;

/**
 * Reads at most one wallet row from the query result and turns it into a WalletEntity, or returns
 * null when there is no row.
 */
public final class WalletEntityLoader implements Callable {
    public final ti5 query;
    public final DatabaseHolder databaseHolder;

    public WalletEntityLoader(DatabaseHolder databaseHolder, ti5 query) {
        this.databaseHolder = databaseHolder;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The cursor opened here is closed in the finally block on every path, including when a
        // column lookup throws.
        Cursor cursor = fo9.T(this.databaseHolder.database, this.query);
        try {
            // Column positions are looked up by name, so the query's column order does not matter.
            int apiIdIndex = gs9.K(cursor, "apiId");
            int derivationPathIndex = gs9.K(cursor, "derivation_path");
            int groupIndex = gs9.K(cursor, "group");
            int urlIndex = gs9.K(cursor, "url");
            int networkIndex = gs9.K(cursor, "network");
            int isAddedIndex = gs9.K(cursor, "isAdded");
            int addressIndex = gs9.K(cursor, "address");
            int nameIndex = gs9.K(cursor, "name");
            int mnemonicIndex = gs9.K(cursor, "mnemonic");
            int positionIndex = gs9.K(cursor, "position");
            int tokensIndex = gs9.K(cursor, "tokens");
            int cachedBalanceIndex = gs9.K(cursor, "cachedBalance");
            int cachedBalanceUsdIndex = gs9.K(cursor, "cachedBalanceUsd");
            int cachedPriceForCoinIndex = gs9.K(cursor, "cachedPriceForCoin");
            int cachedPriceChangeIndex = gs9.K(cursor, "cachedPriceChange24h");
            int rawIdIndex = gs9.K(cursor, "rawId");
            WalletEntity walletEntity = null;
            // Only the first row is read; any further rows are ignored, and an empty result
            // returns null.
            if (cursor.moveToFirst()) {
                // Nullable columns become null. isAdded is stored as an integer, and any nonzero
                // value means true.
                walletEntity = new WalletEntity(cursor.isNull(apiIdIndex) ? null : cursor.getString(apiIdIndex), cursor.isNull(derivationPathIndex) ? null : cursor.getString(derivationPathIndex), cursor.isNull(groupIndex) ? null : cursor.getString(groupIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.isNull(networkIndex) ? null : cursor.getString(networkIndex), cursor.getInt(isAddedIndex) != 0, cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(mnemonicIndex) ? null : cursor.getString(mnemonicIndex), cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex)), cursor.isNull(tokensIndex) ? null : cursor.getString(tokensIndex), cursor.isNull(cachedBalanceIndex) ? null : cursor.getString(cachedBalanceIndex), cursor.isNull(cachedBalanceUsdIndex) ? null : cursor.getString(cachedBalanceUsdIndex), cursor.isNull(cachedPriceForCoinIndex) ? null : cursor.getString(cachedPriceForCoinIndex), cursor.isNull(cachedPriceChangeIndex) ? null : cursor.getString(cachedPriceChangeIndex), cursor.getLong(rawIdIndex));
            }
            return walletEntity;
        } finally {
            // The cursor is closed before query.q() runs, and both steps happen even if reading
            // the row failed.
            cursor.close();
            this.query.q();
        }
    }
}
