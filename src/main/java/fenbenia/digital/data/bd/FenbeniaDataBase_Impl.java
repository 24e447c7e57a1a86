/*
 * Defines and opens a Room database of twelve data tables plus Room's own room_master_table, and
 * hands out one lazily built accessor object per group of tables. createOpenHelper wraps a
 * RoomOpenHelper delegate whose createAllTables, dropAllTables, onCreate, onOpen and
 * onValidateSchema Room calls while it opens the file, then passes that callback to the configured
 * helper factory. The static TABLES array is shared by dropAllTables, createInvalidationTracker
 * and clearAllTables, so a table added to the CREATE statements must also be listed there to be
 * dropped, tracked and cleared. Each getter builds its accessor on first call, passing this
 * database, and caches it in a volatile field guarded by a lock on this object.
 */
package fenbenia.digital.data.bd;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.walletconnect.BrowserHistoryDao;
import com.walletconnect.BrowserHistoryDaoImpl;
import com.walletconnect.CollectionSettingDao;
import com.walletconnect.CollectionSettingDaoImpl;
import com.walletconnect.ConfigProvider;
import com.walletconnect.DAppDaoImpl;
import com.walletconnect.CustomTokenDaoImpl;
import com.walletconnect.CustomTokenStore;
import com.walletconnect.DatabaseHolder;
import com.walletconnect.NftLocalDataSource;
import com.walletconnect.NftLocalDataSourceImpl;
import com.walletconnect.PendingNftTransactionDao;
import com.walletconnect.PendingNftTransactionDaoImpl;
import com.walletconnect.PendingTransactionDao;
import com.walletconnect.PendingTransactionDaoImpl;
import com.walletconnect.TokenContractSyncer;
import com.walletconnect.TokenContractSyncerImpl;
import com.walletconnect.TokenDao;
import com.walletconnect.TokenDaoImpl;
import com.walletconnect.SecureStorage;
import com.walletconnect.SecureStorageImpl;
import com.walletconnect.PendingMintingDao;
import com.walletconnect.PendingMintingDaoImpl;
import com.walletconnect.WalletDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database. The raw HashSet values passed into TableInfo below cause unchecked
 * conversions, which this annotation silences for the whole class.
 */
@SuppressWarnings("unchecked")
public final class FenbeniaDataBase_Impl extends FenbeniaDataBase {
   /**
    * Cached accessor objects, one per getter. Each stays null until its getter first runs and is
    * then reused for the life of this database. volatile lets a getter's unlocked null check see
    * an instance that another thread assigned inside the lock, fully constructed.
    */
   public volatile TokenDaoImpl tokenDao;
   /**
    * Filled by getAccountDao, which builds a DatabaseHolder and returns it typed as WalletDao.
    */
   public volatile DatabaseHolder walletDao;
   public volatile CollectionSettingDaoImpl collectionSettingDao;
   public volatile CustomTokenDaoImpl customTokenDao;
   public volatile PendingTransactionDaoImpl pendingTransactionDao;
   public volatile PendingNftTransactionDaoImpl pendingNftTransactionDao;
   /**
    * Filled by getTransactionHistoryDao, which returns this PendingMintingDaoImpl as
    * PendingMintingDao.
    */
   public volatile PendingMintingDaoImpl transactionHistoryDao;
   public volatile NftLocalDataSourceImpl nftLocalDataSource;
   public volatile TokenContractSyncerImpl tokenContractSyncer;
   public volatile BrowserHistoryDaoImpl browserHistoryDao;
   /**
    * Filled by getConfigProvider, which returns this DAppDaoImpl typed as ConfigProvider.
    */
   public volatile DAppDaoImpl configProvider;
   /**
    * Filled by getTransactionDao, which returns this SecureStorageImpl typed as SecureStorage.
    */
   public volatile SecureStorageImpl transactionDao;

   /**
    * Room calls this while building the database. The returned helper opens the file when its
    * database is first requested. At that point RoomOpenHelper compares the stored version with 10
    * and, through the delegate, creates the tables, migrates or drops them, and then validates the
    * result.
    */
   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // 10 is the schema version written to the file. The first string after the delegate must
      // equal the identity hash that createAllTables stores in room_master_table. RoomOpenHelper
      // compares the stored hash with it on every open and also accepts the second, legacy string.
      // Any other value makes opening fail.
      final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
         // Runs for a brand new file, and again after dropAllTables during a destructive
         // migration. Every statement uses IF NOT EXISTS, so running it over tables that already
         // exist does not raise an error.
         @Override
         public final void createAllTables(SupportSQLiteDatabase db) {
            // The only table whose key column is named id. Every other table keys on rawId.
            // AUTOINCREMENT stops SQLite from reusing the key of a deleted row, so ids only grow.
            db.execSQL("CREATE TABLE IF NOT EXISTS `addresses` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `colorId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // group is an SQL keyword, so the backticks are required here and in any hand-written
            // query on this table. derivation_path, url and position are the only nullable
            // columns, matching the false flags in onValidateSchema.
            db.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`apiId` TEXT NOT NULL, `derivation_path` TEXT, `group` TEXT NOT NULL, `url` TEXT, `network` TEXT NOT NULL, `isAdded` INTEGER NOT NULL, `address` TEXT NOT NULL, `name` TEXT NOT NULL, `mnemonic` TEXT NOT NULL, `position` INTEGER, `tokens` TEXT NOT NULL, `cachedBalance` TEXT NOT NULL, `cachedBalanceUsd` TEXT NOT NULL, `cachedPriceForCoin` TEXT NOT NULL, `cachedPriceChange24h` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `collectionSettings` (`id` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `viewType` INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // No unique constraint covers key, so the schema itself allows two rows with the same
            // key.
            db.execSQL("CREATE TABLE IF NOT EXISTS `venom` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `customTokens` (`address` TEXT NOT NULL, `walletAddress` TEXT NOT NULL, `network` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `decimals` TEXT NOT NULL, `logo` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `pendingTransaction` (`txHash` TEXT NOT NULL, `network` TEXT NOT NULL, `walletApiId` TEXT NOT NULL, `walletAddress` TEXT NOT NULL, `toAddress` TEXT NOT NULL, `txType` INTEGER NOT NULL, `fromToken` TEXT NOT NULL, `toToken` TEXT NOT NULL, `isFromNativeToken` INTEGER NOT NULL, `fromAmount` TEXT NOT NULL, `toAmount` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `pendingNftTransaction` (`txHash` TEXT NOT NULL, `network` TEXT NOT NULL, `walletApiId` TEXT NOT NULL, `nftName` TEXT NOT NULL, `nftAddress` TEXT NOT NULL, `walletAddress` TEXT NOT NULL, `walletName` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `recipientAddress` TEXT NOT NULL, `contractType` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // messageHash is the only nullable column. dueToDate, startedAt and both amount
            // columns are stored as INTEGER rather than TEXT.
            db.execSQL("CREATE TABLE IF NOT EXISTS `pendingMinting` (`walletAddress` TEXT NOT NULL, `network` TEXT NOT NULL, `dueToDate` INTEGER NOT NULL, `collectionContract` TEXT NOT NULL, `welcomeContract` TEXT NOT NULL, `attachedAmount` INTEGER NOT NULL, `minVenomAmount` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `messageHash` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // position here is TEXT, while the wallets table stores its position as INTEGER. Each
            // table is validated on its own, so the two need not agree.
            db.execSQL("CREATE TABLE IF NOT EXISTS `tokenContracts` (`id` TEXT NOT NULL, `address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` TEXT NOT NULL, `coingecko_id` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `links` TEXT NOT NULL, `market_data` TEXT NOT NULL, `name` TEXT NOT NULL, `network` TEXT NOT NULL, `position` TEXT NOT NULL, `symbol` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `venomNFTCollections` (`walletAddress` TEXT NOT NULL, `network` TEXT NOT NULL, `collectionAddress` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `d_apps_table` (`id` TEXT NOT NULL, `siteDomain` TEXT NOT NULL, `provider` TEXT NOT NULL, `connection_time` INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `browser_table` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `date` TEXT NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Room's bookkeeping table is not in TABLES, so neither dropAllTables nor
            // clearAllTables touches it.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The row always has id 42, and INSERT OR REPLACE overwrites it instead of adding a
            // second row when this method runs again after a destructive migration. The hash must
            // match the first string passed to RoomOpenHelper.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a60b08e6b5196629b751027417368d7b')");
         }

         // Room calls this when it discards the old schema instead of migrating it, and
         // createAllTables rebuilds everything afterwards. Only names in TABLES are dropped, so a
         // table missing from that array would keep its old structure and rows.
         @Override
         public final void dropAllTables(SupportSQLiteDatabase db) {
            // Each name is wrapped in backticks, as in the CREATE statements.
            for (String table : TABLES) {
               db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }
            // mCallbacks is null when the builder registered no callbacks, hence the check.
            // Callbacks hear about the data loss only after every drop has run.
            if (mCallbacks != null) {
               for (RoomDatabase.Callback callback : mCallbacks) {
                  callback.onDestructiveMigration(db);
               }
            }
         }

         // Runs after createAllTables on a new file only, so registered callbacks can seed rows
         // into tables that already exist.
         @Override
         public final void onCreate(SupportSQLiteDatabase db) {
            if (mCallbacks != null) {
               for (RoomDatabase.Callback callback : mCallbacks) {
                  callback.onCreate(db);
               }
            }
         }

         // Runs on every open, after creation, migration and validation have finished.
         @Override
         public final void onOpen(SupportSQLiteDatabase db) {
            // mDatabase must be set before the invalidation tracker is initialised and before the
            // callbacks run, so that both work on the connection just opened.
            // internalInitInvalidationTracker then sets up change tracking on that connection.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
               for (RoomDatabase.Callback callback : mCallbacks) {
                  callback.onOpen(db);
               }
            }
         }

         // Builds the expected description of each table and compares it with what TableInfo.read
         // finds in the file, in the same order as the CREATE statements. The first mismatch stops
         // the check. It returns a failure whose text names the table and its entity class,
         // followed by the Expected and Found descriptions, and Room turns that into an exception,
         // so the database does not open with a drifted schema.
         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // The capacity hint equals the column count, here four. A wrong hint only costs a
            // resize, never a failure.
            final HashMap<String, TableInfo.Column> _columnsAddresses = new HashMap<String, TableInfo.Column>(4);
            // In these descriptors the fourth argument is 1 only on the AUTOINCREMENT primary key
            // column and 0 elsewhere. The third argument mirrors NOT NULL in the CREATE statement,
            // and the null default matches the absence of DEFAULT clauses.
            _columnsAddresses.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
            _columnsAddresses.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            _columnsAddresses.put("colorId", new TableInfo.Column("colorId", "INTEGER", true, 0, null, 1));
            _columnsAddresses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            // Empty sets state that the table has no foreign keys and no indices. An index created
            // in the file outside these definitions would appear in the Found side and fail the
            // comparison.
            final HashSet _foreignKeysAddresses = new HashSet(0);
            final HashSet _indicesAddresses = new HashSet(0);
            // Expected description built from the column map and the empty key and index sets.
            final TableInfo _infoAddresses = new TableInfo("addresses", _columnsAddresses, _foreignKeysAddresses, _indicesAddresses);
            final TableInfo _existingAddresses = TableInfo.read(db, "addresses");
            // The comparison covers column names, declared types, nullability and primary key
            // position. Changing a column here without changing the CREATE statement, or the
            // reverse, fails validation.
            if (!_infoAddresses.equals(_existingAddresses)) {
              return new RoomOpenHelper.ValidationResult(false, "addresses(fenbenia.digital.data.dto.wallet.AddressBookDto).\n"
                      + " Expected:\n" + _infoAddresses + "\n"
                      + " Found:\n" + _existingAddresses);
            }
            // Sixteen entries, one for each column of the wallets CREATE statement, including the
            // three nullable ones.
            final HashMap<String, TableInfo.Column> _columnsWallets = new HashMap<String, TableInfo.Column>(16);
            _columnsWallets.put("apiId", new TableInfo.Column("apiId", "TEXT", true, 0, null, 1));
            // false mirrors the missing NOT NULL on derivation_path. Flipping it here or in the
            // CREATE statement alone makes every open fail validation.
            _columnsWallets.put("derivation_path", new TableInfo.Column("derivation_path", "TEXT", false, 0, null, 1));
            _columnsWallets.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
            _columnsWallets.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
            _columnsWallets.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
            _columnsWallets.put("isAdded", new TableInfo.Column("isAdded", "INTEGER", true, 0, null, 1));
            _columnsWallets.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
            _columnsWallets.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            _columnsWallets.put("mnemonic", new TableInfo.Column("mnemonic", "TEXT", true, 0, null, 1));
            // position is INTEGER and nullable, unlike the TEXT, NOT NULL position column in
            // tokenContracts.
            _columnsWallets.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
            _columnsWallets.put("tokens", new TableInfo.Column("tokens", "TEXT", true, 0, null, 1));
            _columnsWallets.put("cachedBalance", new TableInfo.Column("cachedBalance", "TEXT", true, 0, null, 1));
            _columnsWallets.put("cachedBalanceUsd", new TableInfo.Column("cachedBalanceUsd", "TEXT", true, 0, null, 1));
            _columnsWallets.put("cachedPriceForCoin", new TableInfo.Column("cachedPriceForCoin", "TEXT", true, 0, null, 1));
            _columnsWallets.put("cachedPriceChange24h", new TableInfo.Column("cachedPriceChange24h", "TEXT", true, 0, null, 1));
            // rawId is the AUTOINCREMENT key, so its primary key position is 1. Every other column
            // has 0.
            _columnsWallets.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, 1));
            final HashSet _foreignKeysWallets = new HashSet(0);
            final HashSet _indicesWallets = new HashSet(0);
            final TableInfo _infoWallets = new TableInfo("wallets", _columnsWallets, _foreignKeysWallets, _indicesWallets);
            final TableInfo _existingWallets = TableInfo.read(db, "wallets");
            // A failure here is returned before collectionSettings or any later table is examined.
            if (!_infoWallets.equals(_existingWallets)) {
              return new RoomOpenHelper.ValidationResult(false, "wallets(fenbenia.digital.data.entities.WalletEntity).\n"
                      + " Expected:\n" + _infoWallets + "\n"
                      + " Found:\n" + _existingWallets);
            }
            final HashMap<String, TableInfo.Column> _columnsCollectionSettings = new HashMap<String, TableInfo.Column>(4);
            _columnsCollectionSettings.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
            _columnsCollectionSettings.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
            _columnsCollectionSettings.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0, null, 1));
            _columnsCollectionSettings.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, 1));
            final HashSet _foreignKeysCollectionSettings = new HashSet(0);
            final HashSet _indicesCollectionSettings = new HashSet(0);
            final TableInfo _infoCollectionSettings = new TableInfo("collectionSettings", _columnsCollectionSettings, _foreignKeysCollectionSettings, _indicesCollectionSettings);
            final TableInfo _existingCollectionSettings = TableInfo.read(db, "collectionSettings");
            if (!_infoCollectionSettings.equals(_existingCollectionSettings)) {
              return new RoomOpenHelper.ValidationResult(false, "collectionSettings(fenbenia.digital.data.entities.CollectionSettingEntity).\n"
                      + " Expected:\n" + _infoCollectionSettings + "\n"
                      + " Found:\n" + _existingCollectionSettings);
            }
            // venom has only three columns, so the hint is 3.
            final HashMap<String, TableInfo.Column> _columnsVenom = new HashMap<String, TableInfo.Column>(3);
            _columnsVenom.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
            _columnsVenom.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
            _columnsVenom.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, 1));
            final HashSet _foreignKeysVenom = new HashSet(0);
            final HashSet _indicesVenom = new HashSet(0);
            final TableInfo _infoVenom = new TableInfo("venom", _columnsVenom, _foreignKeysVenom, _indicesVenom);
            final TableInfo _existingVenom = TableInfo.read(db, "venom");
            if (!_infoVenom.equals(_existingVenom)) {
              return new RoomOpenHelper.ValidationResult(false, "venom(fenbenia.digital.data.entities.VenomEntity).\n"
                      + " Expected:\n" + _infoVenom + "\n"
                      + " Found:\n" + _existingVenom);
            }
            final HashMap<String, TableInfo.Column> _columnsCustomTokens = new HashMap<String, TableInfo.Column>(8);
            _columnsCustomTokens.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
            _columnsCustomTokens.put("walletAddress", new TableInfo.Column("walletAddress", "TEXT", true, 0, null, 1));
            _columnsCustomTokens.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
            _columnsCustomTokens.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            _columnsCustomTokens.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
            _columnsCustomTokens.put("decimals", new TableInfo.Column("decimals", "TEXT", true, 0, null, 1));
            _columnsCustomTokens.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, 1));
            _columnsCustomTokens.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, 1));
            final HashSet _foreignKeysCustomTokens = new HashSet(0);
            final HashSet _indicesCustomTokens = new HashSet(0);
            final TableInfo _infoCustomTokens = new TableInfo("customTokens", _columnsCustomTokens, _foreignKeysCustomTokens, _indicesCustomTokens);
            final TableInfo _existingCustomTokens = TableInfo.read(db, "customTokens");
            if (!_infoCustomTokens.equals(_existingCustomTokens)) {
              return new RoomOpenHelper.ValidationResult(false, "customTokens(fenbenia.digital.data.entities.CustomTokenEntity).\n"
                      + " Expected:\n" + _infoCustomTokens + "\n"
                      + " Found:\n" + _existingCustomTokens);
            }
            // txType and isFromNativeToken are INTEGER, while the token and amount columns are
            // TEXT, matching the CREATE statement column for column.
            final HashMap<String, TableInfo.Column> _columnsPendingTransaction = new HashMap<String, TableInfo.Column>(12);
            _columnsPendingTransaction.put("txHash", new TableInfo.Column("txHash", "TEXT", true, 0, null, 1));
            _columnsPendingTransaction.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
            _columnsPendingTransaction.put("walletApiId", new TableInfo.Column("walletApiId", "TEXT", true, 0, null, 1));
            _columnsPendingTransaction.put("walletAddress", new TableInfo.Column("walletAddress", "TEXT", true, 0, null, 1));
            _columnsPendingTransaction.put("toAddress", new TableInfo.Column("toAddress", "TEXT", true, 0, null, 1));
            _columnsPendingTransaction.put("txType", new TableInfo.Column("txType", "INTEGER", true, 0, null, 1));
            _columnsPendingTransaction.put("fromToken", new TableInfo.Column("fromToken", "TEXT", true, 0, null, 1));
            _columnsPendingTransaction.put("toToken", new TableInfo.Column("toToken", "TEXT", true, 0, null, 1));
            _columnsPendingTransaction.put("isFromNativeToken", new TableInfo.Column("isFromNativeToken", "INTEGER", true, 0, null, 1));
            _columnsPendingTransaction.put("fromAmount", new TableInfo.Column("fromAmount", "TEXT", true, 0, null, 1));
            _columnsPendingTransaction.put("toAmount", new TableInfo.Column("toAmount", "TEXT", true, 0, null, 1));
            _columnsPendingTransaction.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, 1));
            final HashSet _foreignKeysPendingTransaction = new HashSet(0);
            final HashSet _indicesPendingTransaction = new HashSet(0);
            final TableInfo _infoPendingTransaction = new TableInfo("pendingTransaction", _columnsPendingTransaction, _foreignKeysPendingTransaction, _indicesPendingTransaction);
            final TableInfo _existingPendingTransaction = TableInfo.read(db, "pendingTransaction");
            if (!_infoPendingTransaction.equals(_existingPendingTransaction)) {
              return new RoomOpenHelper.ValidationResult(false, "pendingTransaction(fenbenia.digital.data.entities.PendingTransactionEntity).\n"
                      + " Expected:\n" + _infoPendingTransaction + "\n"
                      + " Found:\n" + _existingPendingTransaction);
            }
            final HashMap<String, TableInfo.Column> _columnsPendingNftTransaction = new HashMap<String, TableInfo.Column>(12);
            _columnsPendingNftTransaction.put("txHash", new TableInfo.Column("txHash", "TEXT", true, 0, null, 1));
            _columnsPendingNftTransaction.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
            _columnsPendingNftTransaction.put("walletApiId", new TableInfo.Column("walletApiId", "TEXT", true, 0, null, 1));
            _columnsPendingNftTransaction.put("nftName", new TableInfo.Column("nftName", "TEXT", true, 0, null, 1));
            _columnsPendingNftTransaction.put("nftAddress", new TableInfo.Column("nftAddress", "TEXT", true, 0, null, 1));
            _columnsPendingNftTransaction.put("walletAddress", new TableInfo.Column("walletAddress", "TEXT", true, 0, null, 1));
            _columnsPendingNftTransaction.put("walletName", new TableInfo.Column("walletName", "TEXT", true, 0, null, 1));
            _columnsPendingNftTransaction.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", true, 0, null, 1));
            _columnsPendingNftTransaction.put("recipientAddress", new TableInfo.Column("recipientAddress", "TEXT", true, 0, null, 1));
            _columnsPendingNftTransaction.put("contractType", new TableInfo.Column("contractType", "TEXT", true, 0, null, 1));
            _columnsPendingNftTransaction.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
            _columnsPendingNftTransaction.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, 1));
            final HashSet _foreignKeysPendingNftTransaction = new HashSet(0);
            final HashSet _indicesPendingNftTransaction = new HashSet(0);
            final TableInfo _infoPendingNftTransaction = new TableInfo("pendingNftTransaction", _columnsPendingNftTransaction, _foreignKeysPendingNftTransaction, _indicesPendingNftTransaction);
            final TableInfo _existingPendingNftTransaction = TableInfo.read(db, "pendingNftTransaction");
            if (!_infoPendingNftTransaction.equals(_existingPendingNftTransaction)) {
              return new RoomOpenHelper.ValidationResult(false, "pendingNftTransaction(fenbenia.digital.data.entities.PendingNftTransactionEntity).\n"
                      + " Expected:\n" + _infoPendingNftTransaction + "\n"
                      + " Found:\n" + _existingPendingNftTransaction);
            }
            // Ten columns. Nine of them are NOT NULL, and messageHash is the exception.
            final HashMap<String, TableInfo.Column> _columnsPendingMinting = new HashMap<String, TableInfo.Column>(10);
            _columnsPendingMinting.put("walletAddress", new TableInfo.Column("walletAddress", "TEXT", true, 0, null, 1));
            _columnsPendingMinting.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
            _columnsPendingMinting.put("dueToDate", new TableInfo.Column("dueToDate", "INTEGER", true, 0, null, 1));
            _columnsPendingMinting.put("collectionContract", new TableInfo.Column("collectionContract", "TEXT", true, 0, null, 1));
            _columnsPendingMinting.put("welcomeContract", new TableInfo.Column("welcomeContract", "TEXT", true, 0, null, 1));
            _columnsPendingMinting.put("attachedAmount", new TableInfo.Column("attachedAmount", "INTEGER", true, 0, null, 1));
            _columnsPendingMinting.put("minVenomAmount", new TableInfo.Column("minVenomAmount", "INTEGER", true, 0, null, 1));
            _columnsPendingMinting.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", true, 0, null, 1));
            // false because messageHash has no NOT NULL in the CREATE statement.
            _columnsPendingMinting.put("messageHash", new TableInfo.Column("messageHash", "TEXT", false, 0, null, 1));
            _columnsPendingMinting.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, 1));
            final HashSet _foreignKeysPendingMinting = new HashSet(0);
            final HashSet _indicesPendingMinting = new HashSet(0);
            final TableInfo _infoPendingMinting = new TableInfo("pendingMinting", _columnsPendingMinting, _foreignKeysPendingMinting, _indicesPendingMinting);
            final TableInfo _existingPendingMinting = TableInfo.read(db, "pendingMinting");
            if (!_infoPendingMinting.equals(_existingPendingMinting)) {
              return new RoomOpenHelper.ValidationResult(false, "pendingMinting(fenbenia.digital.data.entities.PendingMintingEntity).\n"
                      + " Expected:\n" + _infoPendingMinting + "\n"
                      + " Found:\n" + _existingPendingMinting);
            }
            // Fourteen columns, all NOT NULL, including TEXT columns for balance, decimals and
            // position.
            final HashMap<String, TableInfo.Column> _columnsTokenContracts = new HashMap<String, TableInfo.Column>(14);
            _columnsTokenContracts.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("decimals", new TableInfo.Column("decimals", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("coingecko_id", new TableInfo.Column("coingecko_id", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("links", new TableInfo.Column("links", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("market_data", new TableInfo.Column("market_data", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("position", new TableInfo.Column("position", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
            _columnsTokenContracts.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, 1));
            final HashSet _foreignKeysTokenContracts = new HashSet(0);
            final HashSet _indicesTokenContracts = new HashSet(0);
            final TableInfo _infoTokenContracts = new TableInfo("tokenContracts", _columnsTokenContracts, _foreignKeysTokenContracts, _indicesTokenContracts);
            final TableInfo _existingTokenContracts = TableInfo.read(db, "tokenContracts");
            if (!_infoTokenContracts.equals(_existingTokenContracts)) {
              return new RoomOpenHelper.ValidationResult(false, "tokenContracts(fenbenia.digital.data.dto.auth.TokenContractEntity).\n"
                      + " Expected:\n" + _infoTokenContracts + "\n"
                      + " Found:\n" + _existingTokenContracts);
            }
            // Three data columns plus rawId, all NOT NULL.
            final HashMap<String, TableInfo.Column> _columnsVenomNFTCollections = new HashMap<String, TableInfo.Column>(4);
            _columnsVenomNFTCollections.put("walletAddress", new TableInfo.Column("walletAddress", "TEXT", true, 0, null, 1));
            _columnsVenomNFTCollections.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
            _columnsVenomNFTCollections.put("collectionAddress", new TableInfo.Column("collectionAddress", "TEXT", true, 0, null, 1));
            _columnsVenomNFTCollections.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, 1));
            final HashSet _foreignKeysVenomNFTCollections = new HashSet(0);
            final HashSet _indicesVenomNFTCollections = new HashSet(0);
            final TableInfo _infoVenomNFTCollections = new TableInfo("venomNFTCollections", _columnsVenomNFTCollections, _foreignKeysVenomNFTCollections, _indicesVenomNFTCollections);
            final TableInfo _existingVenomNFTCollections = TableInfo.read(db, "venomNFTCollections");
            if (!_infoVenomNFTCollections.equals(_existingVenomNFTCollections)) {
              return new RoomOpenHelper.ValidationResult(false, "venomNFTCollections(fenbenia.digital.data.entities.VenomNFTCollectionEntity).\n"
                      + " Expected:\n" + _infoVenomNFTCollections + "\n"
                      + " Found:\n" + _existingVenomNFTCollections);
            }
            // The map name differs from the table name, but the name passed to TableInfo and
            // TableInfo.read is d_apps_table, and that name must match the CREATE statement
            // exactly.
            final HashMap<String, TableInfo.Column> _columnsDApps = new HashMap<String, TableInfo.Column>(5);
            _columnsDApps.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
            _columnsDApps.put("siteDomain", new TableInfo.Column("siteDomain", "TEXT", true, 0, null, 1));
            _columnsDApps.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, 1));
            // connection_time is the only INTEGER column here besides the key.
            _columnsDApps.put("connection_time", new TableInfo.Column("connection_time", "INTEGER", true, 0, null, 1));
            _columnsDApps.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, 1));
            final HashSet _foreignKeysDApps = new HashSet(0);
            final HashSet _indicesDApps = new HashSet(0);
            final TableInfo _infoDApps = new TableInfo("d_apps_table", _columnsDApps, _foreignKeysDApps, _indicesDApps);
            final TableInfo _existingDApps = TableInfo.read(db, "d_apps_table");
            if (!_infoDApps.equals(_existingDApps)) {
              return new RoomOpenHelper.ValidationResult(false, "d_apps_table(fenbenia.digital.data.entities.DAppEntity).\n"
                      + " Expected:\n" + _infoDApps + "\n"
                      + " Found:\n" + _existingDApps);
            }
            // Checked last, matching the position of browser_table at the end of the CREATE
            // statements and of TABLES.
            final HashMap<String, TableInfo.Column> _columnsBrowserHistory = new HashMap<String, TableInfo.Column>(4);
            _columnsBrowserHistory.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
            _columnsBrowserHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            _columnsBrowserHistory.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
            _columnsBrowserHistory.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, 1));
            final HashSet _foreignKeysBrowserHistory = new HashSet(0);
            final HashSet _indicesBrowserHistory = new HashSet(0);
            final TableInfo _infoBrowserHistory = new TableInfo("browser_table", _columnsBrowserHistory, _foreignKeysBrowserHistory, _indicesBrowserHistory);
            final TableInfo _existingBrowserHistory = TableInfo.read(db, "browser_table");
            if (!_infoBrowserHistory.equals(_existingBrowserHistory)) {
              return new RoomOpenHelper.ValidationResult(false, "browser_table(fenbenia.digital.data.entities.BrowserHistoryEntity).\n"
                      + " Expected:\n" + _infoBrowserHistory + "\n"
                      + " Found:\n" + _existingBrowserHistory);
            }
            // Reached only when every table matched. The null message is ignored on success.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "a60b08e6b5196629b751027417368d7b", "9185d6167cffc952c520550bb9990afa");
    // The application context taken from the builder configuration. It is passed to the helper so
    // the factory can locate and open the file named config.name.
    final Context context = config.context;
    // The first false argument is useNoBackupDirectory, so the file stays in the normal databases
    // directory; the second is allowDataLossOnRecovery.
    final SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
    // The factory chosen on the builder supplies the actual SQLite helper. The Room callback built
    // above drives creation, migration and validation through it.
    return config.sqliteOpenHelperFactory.create(configuration);
  }

  /**
   * The tracker watches exactly the names in TABLES, so observers of a table outside that array
   * would never be notified of changes.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Empty maps declare that there are no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  /**
   * Listed in the same order as the CREATE statements. Shared by dropAllTables, the invalidation
   * tracker and clearAllTables.
   */
  private static final String[] TABLES = {"addresses","wallets","collectionSettings","venom","customTokens","pendingTransaction","pendingNftTransaction","pendingMinting","tokenContracts","venomNFTCollections","d_apps_table","browser_table"};

  /**
   * Removes every row from every table in TABLES but keeps the tables themselves and
   * room_master_table.
   */
  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction. If any statement throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every deletion already made.
      super.beginTransaction();
      for (String table : TABLES) {
        // There are no foreign keys, so deletion order does not matter. DELETE leaves the
        // AUTOINCREMENT counters in sqlite_sequence in place, so if a table's last rawId was 7,
        // the first row inserted after clearing gets 8.
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete failed. The exception then propagates after this finally block
      // completes.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file before compacting. The
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. When the caller already held an outer
      // transaction, endTransaction leaves it open and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Room compares this map with the converters given to the builder. Every accessor type maps to
   * an empty list, so none of them requires a type converter.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The keys are the types returned by the getters, not the concrete classes they construct.
    // getContactDao returns TokenDao while building a TokenDaoImpl.
    _typeConvertersMap.put(TokenDao.class, Collections.emptyList());
    // The key is WalletDao, the type getAccountDao returns, even though the cached object is a
    // DatabaseHolder.
    _typeConvertersMap.put(WalletDao.class, Collections.emptyList());
    _typeConvertersMap.put(CollectionSettingDao.class, Collections.emptyList());
    _typeConvertersMap.put(CustomTokenStore.class, Collections.emptyList());
    _typeConvertersMap.put(PendingTransactionDao.class, Collections.emptyList());
    _typeConvertersMap.put(PendingNftTransactionDao.class, Collections.emptyList());
    _typeConvertersMap.put(PendingMintingDao.class, Collections.emptyList());
    _typeConvertersMap.put(NftLocalDataSource.class, Collections.emptyList());
    _typeConvertersMap.put(TokenContractSyncer.class, Collections.emptyList());
    _typeConvertersMap.put(BrowserHistoryDao.class, Collections.emptyList());
    // The key is ConfigProvider, the return type of getConfigProvider, whose instance is a
    // DAppDaoImpl.
    _typeConvertersMap.put(ConfigProvider.class, Collections.emptyList());
    _typeConvertersMap.put(SecureStorage.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * An empty set means no auto-migration spec classes have to be supplied to the builder.
   */
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns a fixed-size empty list, so no automatic migrations exist. Moving a file from an older
   * version to 10 depends on the migrations or destructive fallback set on the builder.
   */
  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Double-checked lazy creation. Once the field is set, the first read returns without locking.
   * Inside the lock the null check is repeated, so if threads A and B both see null, A builds and
   * assigns the TokenDaoImpl, and B, entering the lock afterwards, finds it set and returns A's
   * instance.
   */
  @Override
  public final TokenDao getContactDao() {
    if (tokenDao != null) {
      return tokenDao;
    } else {
      // Every getter locks on this same database object, so first-time creation of one accessor
      // briefly blocks first-time creation of the others.
      synchronized(this) {
        if(tokenDao == null) {
          tokenDao = new TokenDaoImpl(this);
        }
        // Returns from inside the lock, so a thread always gets the instance assigned under it.
        return tokenDao;
      }
    }
  }

  /**
   * Same pattern. The cached object is a DatabaseHolder built with this database and returned
   * typed as WalletDao.
   */
  @Override
  public final WalletDao getAccountDao() {
    if (walletDao != null) {
      return walletDao;
    } else {
      synchronized(this) {
        if(walletDao == null) {
          walletDao = new DatabaseHolder(this);
        }
        return walletDao;
      }
    }
  }

  /**
   * Same pattern over collectionSettingDao, building a CollectionSettingDaoImpl once.
   */
  @Override
  public final CollectionSettingDao getCollectionSettingDao() {
    if (collectionSettingDao != null) {
      return collectionSettingDao;
    } else {
      synchronized(this) {
        if(collectionSettingDao == null) {
          collectionSettingDao = new CollectionSettingDaoImpl(this);
        }
        return collectionSettingDao;
      }
    }
  }

  /**
   * Same pattern over the transactionDao field, which holds a SecureStorageImpl returned as
   * SecureStorage.
   */
  @Override
  public final SecureStorage getTransactionDao() {
    if (transactionDao != null) {
      return transactionDao;
    } else {
      synchronized(this) {
        if(transactionDao == null) {
          transactionDao = new SecureStorageImpl(this);
        }
        return transactionDao;
      }
    }
  }

  /**
   * Same pattern. The customTokenDao field holds a CustomTokenDaoImpl, which is returned typed as
   * CustomTokenStore.
   */
  @Override
  public final CustomTokenStore getTokenDao() {
    if (customTokenDao != null) {
      return customTokenDao;
    } else {
      synchronized(this) {
        if(customTokenDao == null) {
          customTokenDao = new CustomTokenDaoImpl(this);
        }
        return customTokenDao;
      }
    }
  }

  /**
   * Same pattern. The accessor is created on first call and cached in the pendingTransactionDao
   * field.
   */
  @Override
  public final PendingTransactionDao getSettingsDao() {
    if (pendingTransactionDao != null) {
      return pendingTransactionDao;
    } else {
      synchronized(this) {
        if(pendingTransactionDao == null) {
          pendingTransactionDao = new PendingTransactionDaoImpl(this);
        }
        return pendingTransactionDao;
      }
    }
  }

  /**
   * Same pattern. It is cached in pendingNftTransactionDao and built with this database.
   */
  @Override
  public final PendingNftTransactionDao getNftDao() {
    if (pendingNftTransactionDao != null) {
      return pendingNftTransactionDao;
    } else {
      synchronized(this) {
        if(pendingNftTransactionDao == null) {
          pendingNftTransactionDao = new PendingNftTransactionDaoImpl(this);
        }
        return pendingNftTransactionDao;
      }
    }
  }

  /**
   * Same pattern. The transactionHistoryDao field holds a PendingMintingDaoImpl, which is returned
   * as PendingMintingDao.
   */
  @Override
  public final PendingMintingDao getTransactionHistoryDao() {
    if (transactionHistoryDao != null) {
      return transactionHistoryDao;
    } else {
      synchronized(this) {
        if(transactionHistoryDao == null) {
          transactionHistoryDao = new PendingMintingDaoImpl(this);
        }
        return transactionHistoryDao;
      }
    }
  }

  /**
   * Same pattern. The NftLocalDataSourceImpl is built once and reused.
   */
  @Override
  public final NftLocalDataSource getNftLocalDataSource() {
    if (nftLocalDataSource != null) {
      return nftLocalDataSource;
    } else {
      synchronized(this) {
        if(nftLocalDataSource == null) {
          nftLocalDataSource = new NftLocalDataSourceImpl(this);
        }
        return nftLocalDataSource;
      }
    }
  }

  /**
   * Same pattern. The tokenContractSyncer field holds the TokenContractSyncerImpl returned here.
   */
  @Override
  public final TokenContractSyncer getSyncDao() {
    if (tokenContractSyncer != null) {
      return tokenContractSyncer;
    } else {
      synchronized(this) {
        if(tokenContractSyncer == null) {
          tokenContractSyncer = new TokenContractSyncerImpl(this);
        }
        return tokenContractSyncer;
      }
    }
  }

  /**
   * Same pattern. The browserHistoryDao field holds a BrowserHistoryDaoImpl, which is returned as
   * BrowserHistoryDao.
   */
  @Override
  public final BrowserHistoryDao getCacheDao() {
    if (browserHistoryDao != null) {
      return browserHistoryDao;
    } else {
      synchronized(this) {
        if(browserHistoryDao == null) {
          browserHistoryDao = new BrowserHistoryDaoImpl(this);
        }
        return browserHistoryDao;
      }
    }
  }

  /**
   * Same pattern. It builds a DAppDaoImpl once, stores it in configProvider and returns it typed
   * as ConfigProvider.
   */
  @Override
  public final ConfigProvider getConfigProvider() {
    if (configProvider != null) {
      return configProvider;
    } else {
      synchronized(this) {
        if(configProvider == null) {
          configProvider = new DAppDaoImpl(this);
        }
        return configProvider;
      }
    }
  }
}
