/*
 * Runs the DAO's prepared update/delete statement inside a database transaction when called, and
 * returns Unit.
 */
package com.walletconnect;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeleteUpdateCallable implements Callable {
    public final BrowserHistoryDaoImpl dao;

    public DeleteUpdateCallable(BrowserHistoryDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        // The statement is borrowed from the DAO's shared holder and must go back through release,
        // which the finally block guarantees.
        SupportSQLiteStatement statement = this.dao.statement.acquire();
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marking success before endTransaction commits the change. If executeUpdateDelete
            // throws, this line is skipped and endTransaction rolls back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.statement.release(statement);
        }
    }
}
