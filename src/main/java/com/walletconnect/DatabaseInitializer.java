/*
 * Provides the database as a two-argument function. It opens the database, probes it with one
 * query, and if either step throws, it deletes the stored database by name and opens a fresh one.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.di.DatabaseConfigKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DatabaseInitializer extends Lambda implements Function2 {
    public final String databaseName;

    public DatabaseInitializer(String databaseName) {
        super(2);
        this.databaseName = databaseName;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope2 scope2 = (Scope2) scope;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        try {
            CoreDatabase database = DatabaseFactory.create(scope2);
            // The result is ignored; the query only makes a broken database throw here, so the
            // catch can rebuild it.
            database.queries.lastInsertedRow().executeAsOneOrNull();
            return database;
        } catch (Exception unused) {
            // opening or querying failed: drop the stored database and create it again
            DatabaseConfigKt.deleteDatabase(scope2, this.databaseName);
            // This second attempt is outside the try, so a failure here reaches the caller.
            return DatabaseFactory.create(scope2);
        }
    }
}
