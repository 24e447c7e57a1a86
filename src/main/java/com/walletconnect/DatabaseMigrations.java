/*
 * Room schema migrations for versions 1 to 10, each a Migration from one version to the next that
 * runs raw SQL on the database it is given. Room can chain them, so a database at version 3 runs
 * migration3To4 and then each later step up to 10. Added columns carry defaults so that existing
 * rows stay valid. Every new table gets an autoincrementing rawId primary key.
 */
package com.walletconnect;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseMigrations {
    /**
     * Adds five cached text columns to wallets, then rebuilds customTokens so that it gains a
     * rawId key.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // SQLite rejects adding a NOT NULL column without a non-null default, so each column
            // added here defaults to the empty string.
            database.execSQL("ALTER TABLE wallets ADD COLUMN tokens TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE wallets ADD COLUMN cachedBalance TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE wallets ADD COLUMN cachedBalanceUsd TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE wallets ADD COLUMN cachedPriceForCoin TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE wallets ADD COLUMN cachedPriceChange24h TEXT NOT NULL DEFAULT ''");
            // SQLite's ALTER TABLE cannot add a PRIMARY KEY column, so the table is rebuilt. The
            // new table repeats the old columns and adds rawId.
            database.execSQL("CREATE TABLE `customTokens_temp`(`address` TEXT NOT NULL, `walletAddress` TEXT NOT NULL, `network` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `decimals` TEXT NOT NULL, `logo` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // The copy leaves out rawId, so SQLite assigns new ids to the copied rows. This copy
            // must run before the DROP below, or the old rows are lost.
            database.execSQL("INSERT INTO `customTokens_temp`(`address`, `walletAddress`, `network`, `name`, `symbol`, `decimals`, `logo`) SELECT`address`, `walletAddress`, `network`, `name`, `symbol`, `decimals`, `logo` FROM customTokens");
            database.execSQL("DROP TABLE `customTokens`");
            // After the rename, the rebuilt table is reached under the original name.
            database.execSQL("ALTER TABLE `customTokens_temp` RENAME TO `customTokens`");
        }
    };
    /**
     * Creates a key/value table and a pending transaction table without touching existing data.
     */
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("CREATE TABLE `venom`(`key` TEXT NOT NULL, `value` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            database.execSQL("CREATE TABLE `pendingTransaction`(`txHash` TEXT NOT NULL, `network` TEXT NOT NULL, `fromToken` TEXT NOT NULL, `toToken` TEXT NOT NULL, `fromAmount` TEXT NOT NULL, `toAmount` TEXT NOT NULL, `txType` INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
    };
    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Rows that already exist get an empty string for walletApiId.
            database.execSQL("ALTER TABLE `pendingTransaction` ADD COLUMN  `walletApiId` TEXT NOT NULL DEFAULT ''");
        }
    };
    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Pairs collection addresses with wallet addresses. A network column is added later,
            // in migration9To10.
            database.execSQL("CREATE TABLE `venomNFTCollections`(`collectionAddress` TEXT NOT NULL, `walletAddress` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Every token contract field except rawId is stored as text, including balance,
            // decimals and market_data.
            database.execSQL("CREATE TABLE `tokenContracts`(`id` TEXT NOT NULL, `address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` TEXT NOT NULL, `coingecko_id` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `links` TEXT NOT NULL, `market_data` TEXT NOT NULL, `name` TEXT NOT NULL, `network` TEXT NOT NULL, `position` TEXT NOT NULL, `symbol` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
    };
    public static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Creates the browser table with url, title and date, all stored as text.
            database.execSQL("CREATE TABLE `browser_table`(`url` TEXT NOT NULL, `title` TEXT NOT NULL, `date` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
    };
    public static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // messageHash is the only nullable column in this table.
            database.execSQL("CREATE TABLE `pendingMinting`(`walletAddress` TEXT NOT NULL, `network` TEXT NOT NULL, `dueToDate` INTEGER NOT NULL, `collectionContract` TEXT NOT NULL, `welcomeContract` TEXT NOT NULL, `attachedAmount` INTEGER NOT NULL, `minVenomAmount` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `messageHash` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // SQLite accepts any type name here; because BIG_INTEGER contains INT, connection_time
            // gets INTEGER affinity.
            database.execSQL("CREATE TABLE `d_apps_table`(`id` TEXT NOT NULL, `siteDomain` TEXT NOT NULL, `connection_time` BIG_INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
    };
    public static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Adds three columns to pendingTransaction, then creates the NFT pending transaction
            // table.
            database.execSQL("ALTER TABLE pendingTransaction ADD COLUMN walletAddress TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE pendingTransaction ADD COLUMN toAddress TEXT NOT NULL DEFAULT ''");
            // Existing rows get 0 for this flag.
            database.execSQL("ALTER TABLE pendingTransaction ADD COLUMN isFromNativeToken INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("CREATE TABLE `pendingNftTransaction`(`txHash` TEXT NOT NULL, `network` TEXT NOT NULL, `walletApiId` TEXT NOT NULL, `nftName` TEXT NOT NULL, `nftAddress` TEXT NOT NULL, `walletAddress` TEXT NOT NULL, `walletName` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `recipientAddress` TEXT NOT NULL, `contractType` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
    };
    public static final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Existing dApp rows get an empty provider.
            database.execSQL("ALTER TABLE d_apps_table ADD COLUMN provider TEXT NOT NULL DEFAULT ''");
        }
    };
    public static final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Unlike the other added columns, this one has a non-empty default, so every
            // collection row stored before version 10 is tagged with that network value.
            database.execSQL("ALTER TABLE venomNFTCollections ADD COLUMN network TEXT NOT NULL DEFAULT 'venom:testnet'");
        }
    };
}
