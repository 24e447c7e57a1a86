/*
 * Builds a string array describing a migration state: the base entry's name, an "under-migration:"
 * item when underMigration is set, and one "@key:name" item per entry in the entries map, in that
 * order of adding.
 */
package com.walletconnect;

import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MigrationNamesProvider extends Lambda<String[]> implements Function0<String[]> {
    public final MigrationState migrationState;

    public MigrationNamesProvider(MigrationState migrationState) {
        super(0);
        this.migrationState = migrationState;
    }

    @Override
    public final String[] invoke() {
        SetBuilder names = new SetBuilder<>();
        MigrationState migrationState = this.migrationState;
        names.add(migrationState.base.name);
        MigrationEntry migrationEntry = migrationState.underMigration;
        if (migrationEntry != null) {
            names.add("under-migration:" + migrationEntry.name);
        }
        for (Map.Entry entry : migrationState.entries.entrySet()) {
            // For example, key "x" mapped to an entry named "y" adds "@x:y".
            names.add("@" + entry.getKey() + ":" + ((MigrationEntry) entry.getValue()).name);
        }
        return (String[]) CollectionUtils.build(names).toArray(new String[0]);
    }
}
