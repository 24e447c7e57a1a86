/*
 * Handles the open-helper lifecycle for a Room database. The framework calls onConfigure, then
 * onCreate, onUpgrade or onDowngrade, and then onOpen. In reply, this class builds tables through
 * a SchemaCallback, checks the schema identity kept in room_master_table, runs a registered
 * migration path or drops and recreates the tables, and sets up the invalidation tracker. The
 * callback's database object receives the opened connection. The configuration carrying the
 * migrations is only kept until the first onOpen finishes.
 */
package com.walletconnect;

import android.database.Cursor;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import fenbenia.digital.data.bd.FenbeniaDataBase_Impl.FenbeniaDataBaseImplCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DatabaseOpenHelper extends SupportSQLiteOpenHelper.Callback {
    /**
     * Creates and validates the tables. The lifecycle methods cast it to the implementation
     * callback to reach its database object, callbacks and tracker.
     */
    public final SchemaCallback callback;
    /**
     * Holds the migration registry and the rule for missing migrations, and is set to null at the
     * end of onOpen.
     */
    public DatabaseConfig configuration;
    /**
     * Accepted by onOpen as a second valid stored hash, but createMasterTable never writes it.
     */
    public final String legacyIdentityHash = "9185d6167cffc952c520550bb9990afa";
    /**
     * Written into row 42 of room_master_table by createMasterTable and compared with that row in
     * onOpen.
     */
    public final String identityHash = "a60b08e6b5196629b751027417368d7b";

    public static abstract class SchemaCallback {
        public final int version;

        public abstract void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase);

        public abstract ValidationResult validateSchema(SupportSQLiteDatabase supportSQLiteDatabase);

        public SchemaCallback() {
            // Fixed at 10 for every subclass and passed to the open helper, which compares it with
            // the stored version to choose between create, upgrade and downgrade.
            this.version = 10;
        }
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
    public final void onConfigure(SupportSQLiteDatabase supportSQLiteDatabase) {
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
    }

    public DatabaseOpenHelper(DatabaseConfig configuration, FenbeniaDataBaseImplCallback fenbeniaDataBaseImplCallback) {
        super(fenbeniaDataBaseImplCallback.version);
        this.configuration = configuration;
        this.callback = fenbeniaDataBaseImplCallback;
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        boolean z;
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
        // Counts schema objects other than android_metadata. A count of zero means an empty file;
        // any other count means the file already had tables, as a pre-packaged database would.
        Cursor query = supportSQLiteDatabase.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'");
        try {
            // A cursor with no first row counts as non-empty, so validation still runs.
            z = query.moveToFirst() && query.getInt(0) == 0;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CollectionUtils.closeFinally(query, th);
            }
        }
        // Both paths close the cursor. When reading throws, closeFinally gets the error in the
        // finally block before it propagates; on success it gets null.
        CollectionUtils.closeFinally(query, null);
        SchemaCallback schemaCallback = this.callback;
        // Tables are built for both kinds of file, but only a file that already had content is
        // then validated, and a failure aborts creation with the expected schema in the message.
        schemaCallback.createAllTables(supportSQLiteDatabase);
        if (!z) {
            ValidationResult validateSchema = schemaCallback.validateSchema(supportSQLiteDatabase);
            if (!validateSchema.isValid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + validateSchema.expectedSchema);
            }
        }
        // Writing the identity row makes the next onOpen take the hash-check branch rather than a
        // full schema validation.
        createMasterTable(supportSQLiteDatabase);
        RoomDatabaseBase roomDatabase = ((FenbeniaDataBaseImplCallback) schemaCallback).database;
        List list = roomDatabase.callbacks;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                roomDatabase.callbacks.get(i).getClass();
            }
        }
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
    public final void onDowngrade(SupportSQLiteDatabase supportSQLiteDatabase, int i, int i2) {
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
        // A downgrade reuses onUpgrade, whose path search walks downward when i2 is below i.
        onUpgrade(supportSQLiteDatabase, i, i2);
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        boolean z;
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
        // Checks whether room_master_table exists. If it is absent, the schema is fully validated
        // and the master table is then written.
        Cursor query = supportSQLiteDatabase.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'");
        try {
            z = query.moveToFirst() && query.getInt(0) != 0;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CollectionUtils.closeFinally(query, th);
            }
        }
        CollectionUtils.closeFinally(query, null);
        if (z) {
            // Row 42 is the one createMasterTable writes.
            Cursor query2 = supportSQLiteDatabase.query(new SimpleSqlQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1"));
            String string;
            try {
                string = query2.moveToFirst() ? query2.getString(0) : null;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CollectionUtils.closeFinally(query2, th);
                }
            }
            CollectionUtils.closeFinally(query2, null);
            String identityHash = this.identityHash;
            // Either known hash passes. A missing row gives null, which matches neither hash and
            // throws.
            if (!Intrinsics.areEqual(identityHash, string) && !Intrinsics.areEqual(this.legacyIdentityHash, string)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: " + identityHash + ", found: " + string);
            }
        } else {
            ValidationResult validateSchema = this.callback.validateSchema(supportSQLiteDatabase);
            if (!validateSchema.isValid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + validateSchema.expectedSchema);
            }
            createMasterTable(supportSQLiteDatabase);
        }
        FenbeniaDataBaseImplCallback fenbeniaDataBaseImplCallback = (FenbeniaDataBaseImplCallback) this.callback;
        // The database object gets the connection before the tracker is set up and before the
        // callbacks are touched.
        fenbeniaDataBaseImplCallback.database.supportDatabase = supportSQLiteDatabase;
        RoomDatabaseBase roomDatabase = fenbeniaDataBaseImplCallback.database;
        roomDatabase.getClass();
        TableInvalidationTracker tracker = roomDatabase.invalidationTracker;
        tracker.getClass();
        // The setup is guarded by syncLock and the initialized flag, so it runs once per tracker,
        // and a second open only logs an error.
        synchronized (tracker.syncLock) {
            if (tracker.initialized) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
            } else {
                supportSQLiteDatabase.execSQL("PRAGMA temp_store = MEMORY;");
                supportSQLiteDatabase.execSQL("PRAGMA recursive_triggers='ON';");
                supportSQLiteDatabase.execSQL("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                tracker.syncTriggers(supportSQLiteDatabase);
                tracker.cleanupStatement = supportSQLiteDatabase.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
                tracker.initialized = true;
                Unit unit = Unit.INSTANCE;
            }
        }
        List list = fenbeniaDataBaseImplCallback.database.callbacks;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                fenbeniaDataBaseImplCallback.database.callbacks.get(i).getClass();
            }
        }
        // From here on, onUpgrade finds no configuration, so any later version change throws the
        // missing-migration exception.
        this.configuration = null;
    }

    public final void createMasterTable(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        String str = this.identityHash;
        Intrinsics.checkNotNullParameter(str, "hash");
        // INSERT OR REPLACE on id 42 keeps exactly one identity row, so repeated calls overwrite
        // the hash instead of adding rows.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + str + "')");
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
    public final void onUpgrade(SupportSQLiteDatabase supportSQLiteDatabase, int i, int i2) {
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
        DatabaseConfig configuration = this.configuration;
        SchemaCallback schemaCallback = this.callback;
        boolean z;
        if (configuration != null) {
            // The registry maps a start version to a TreeMap of target versions and their
            // migrations.
            RoomDatabaseBase.MigrationRegistry migrationContainer = configuration.migrationContainer;
            migrationContainer.getClass();
            Object findMigrationPath;
            // Walks the registered migrations from version i towards version i2.
            search:
            {
                // Equal versions give an empty path. It still drops the FTS sync triggers,
                // validates the schema and rewrites the identity row.
                if (i != i2) {
                    boolean upgrade = i2 > i;
                    ArrayList result = new ArrayList<>();
                    int start = i;
                    while (upgrade ? start < i2 : start > i2) {
                        TreeMap targetNodes = (TreeMap) migrationContainer.migrations.get(start);
                        if (targetNodes != null) {
                            // An upgrade scans targets from highest to lowest and a downgrade from
                            // lowest to highest, so each step takes the longest jump that does not
                            // pass i2. Example: going from 1 to 4 with migrations 1→2, 1→3 and
                            // 3→4, the walk picks 1→3, then 3→4.
                            Iterator keys = (upgrade ? targetNodes.descendingKeySet() : targetNodes.keySet()).iterator();
                            boolean found = false;
                            while (keys.hasNext()) {
                                Integer targetVersion = (Integer) keys.next();
                                boolean shouldAdd;
                                if (upgrade) {
                                    Intrinsics.checkNotNullExpressionValue(targetVersion, "targetVersion");
                                    int intValue = targetVersion;
                                    // An upgrade step must land in (start, i2]. From 1 toward 4,
                                    // target 5 is skipped and target 3 is taken.
                                    shouldAdd = start + 1 <= intValue && intValue <= i2;
                                } else {
                                    Intrinsics.checkNotNullExpressionValue(targetVersion, "targetVersion");
                                    int intValue = targetVersion;
                                    // A downgrade step must land in [i2, start). From 5 toward 2,
                                    // target 1 is skipped and target 2 is taken.
                                    shouldAdd = i2 <= intValue && intValue < start;
                                }
                                if (!shouldAdd) {
                                    continue;
                                }
                                Object migration = targetNodes.get(targetVersion);
                                Intrinsics.checkNotNull(migration);
                                result.add(migration);
                                // The walk continues from the chosen target, and the outer loop
                                // stops once start reaches i2.
                                start = targetVersion;
                                found = true;
                                break;
                            }
                            if (found) {
                                continue;
                            }
                        }
                        // If a version has no registered migrations, or none in range, the whole
                        // path becomes null and control falls through to the missing-migration
                        // check.
                        findMigrationPath = null;
                        break search;
                    }
                    findMigrationPath = result;
                } else {
                    findMigrationPath = EmptyItemList.INSTANCE;
                }
            }
            if (findMigrationPath != null) {
                ((FenbeniaDataBaseImplCallback) schemaCallback).getClass();
                TriggerNameList triggerNameList = new TriggerNameList<>();
                // All trigger names are read, and the cursor closed, before any DROP statement
                // runs.
                Cursor query = supportSQLiteDatabase.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (query.moveToNext()) {
                        triggerNameList.add(query.getString(0));
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CollectionUtils.closeFinally(query, th);
                    }
                }
                CollectionUtils.closeFinally(query, null);
                // The loop walks a copy of the collected names, not the list the cursor filled.
                Iterator iterator = CollectionUtils.copyOf(triggerNameList).iterator();
                while (true) {
                    TriggerNameList.NameIterator it = (TriggerNameList.NameIterator) iterator;
                    if (!it.hasNext()) {
                        break;
                    }
                    String next = (String) it.next();
                    Intrinsics.checkNotNullExpressionValue(next, "triggerName");
                    // Only triggers whose names start with room_fts_content_sync_ are dropped, and
                    // this happens before any migration runs.
                    if (JsonTemplate.startsWith(next, "room_fts_content_sync_", false)) {
                        supportSQLiteDatabase.execSQL("DROP TRIGGER IF EXISTS ".concat(next));
                    }
                }
                // Migrations run in path order on the same connection. An exception from one stops
                // the upgrade with the later steps not run.
                for (SchemaMigration migration : (Iterable<SchemaMigration>) findMigrationPath) {
                    migration.migrate(supportSQLiteDatabase);
                }
                // If the schema still fails validation after the migrations, the upgrade aborts
                // and the identity row is not rewritten.
                ValidationResult validateSchema = schemaCallback.validateSchema(supportSQLiteDatabase);
                if (!validateSchema.isValid) {
                    throw new IllegalStateException("Migration didn't properly handle: " + validateSchema.expectedSchema);
                }
                createMasterTable(supportSQLiteDatabase);
                z = true;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        if (!z) {
            DatabaseConfig configuration2 = this.configuration;
            // A null configuration always throws here. Otherwise isMigrationMissing decides
            // whether destructive recreation is allowed.
            if (configuration2 == null || configuration2.isMigrationMissing(i, i2)) {
                throw new IllegalStateException("A migration from " + i + " to " + i2 + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
            }
            FenbeniaDataBaseImplCallback fenbeniaDataBaseImplCallback = (FenbeniaDataBaseImplCallback) schemaCallback;
            fenbeniaDataBaseImplCallback.getClass();
            // Destructive fallback: each of the twelve app tables is dropped and then rebuilt
            // empty, so its rows are lost. room_master_table is not in this list.
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `addresses`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `wallets`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `collectionSettings`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `venom`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `customTokens`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `pendingTransaction`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `pendingNftTransaction`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `pendingMinting`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tokenContracts`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `venomNFTCollections`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `d_apps_table`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `browser_table`");
            RoomDatabaseBase roomDatabase2 = fenbeniaDataBaseImplCallback.database;
            List list = roomDatabase2.callbacks;
            if (list != null) {
                int size = list.size();
                for (int i3 = 0; i3 < size; i3++) {
                    roomDatabase2.callbacks.get(i3).getClass();
                }
            }
            // The tables are rebuilt by the same createAllTables that onCreate uses.
            schemaCallback.createAllTables(supportSQLiteDatabase);
        }
    }

    /**
     * isValid is false when the schema does not match. expectedSchema is the text placed in the
     * exception messages above, and the constructor takes it before the flag.
     */
    public static final class ValidationResult {
        public final boolean isValid;
        public final String expectedSchema;

        public ValidationResult(String str, boolean z) {
            this.isValid = z;
            this.expectedSchema = str;
        }
    }
}
