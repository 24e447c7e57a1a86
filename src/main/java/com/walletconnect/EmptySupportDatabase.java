/*
 * Implements SupportSQLiteDatabase with no database behind it: every method either does nothing or
 * returns a fixed null, zero or false. Writes, transactions and settings are dropped. Queries and
 * statement compilation return null instead of a cursor or statement. Status checks such as isOpen
 * and isDatabaseIntegrityOk report false. A caller that uses a returned Cursor, statement or list
 * without checking for null gets a NullPointerException.
 */
package com.walletconnect;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Locale;

public final class EmptySupportDatabase implements SupportSQLiteDatabase {
    /**
     * Nothing is held, so close releases nothing and can be called any number of times.
     */
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
    }

    /**
     * Returns null instead of a statement; binding or executing on the result throws
     * NullPointerException.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public SupportSQLiteStatement compileStatement(String str) {
        return null;
    }

    /**
     * Reports zero rows deleted, whatever the table or where clause.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public int delete(String str, String str2, Object[] objArr) {
        return 0;
    }

    /**
     * No transaction is ever opened, so begin and end calls need not be paired.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void endTransaction() {
    }

    /**
     * The SQL text is ignored, so migrations run against this object change nothing and raise no
     * error.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void execSQL(String str) {
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void execSQL(String str, Object[] objArr) {
    }

    /**
     * No file backs this object, so there is no path.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public String getPath() {
        return null;
    }

    /**
     * Always 0, because setVersion discards its argument.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public int getVersion() {
        return 0;
    }

    /**
     * Returns row id 0 for every insert, so ids from here cannot tell rows apart.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public long insert(String str, int i, ContentValues contentValues) {
        return 0L;
    }

    /**
     * False even between beginTransaction and endTransaction.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public boolean inTransaction() {
        return false;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public boolean isDatabaseIntegrityOk() {
        return false;
    }

    /**
     * Reports closed even before close is called.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public boolean isOpen() {
        return false;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public boolean isWriteAheadLoggingEnabled() {
        return false;
    }

    /**
     * Every query overload returns null instead of an empty cursor.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public Cursor query(SupportSQLiteQuery supportSQLiteQuery) {
        return null;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void setMaxSqlCacheSize(int i) {
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void setTransactionSuccessful() {
    }

    /**
     * Reports zero rows updated for any arguments.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public int update(String str, int i, ContentValues contentValues, String str2, Object[] objArr) {
        return 0;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void beginTransactionNonExclusive() {
    }

    /**
     * None of the begin variants records any state; any listener passed in is never called.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void beginTransaction() {
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void beginTransactionWithListener(SQLiteTransactionListener listener) {
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public boolean isDbLockedByCurrentThread() {
        return false;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public Cursor query(String str) {
        return null;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public Cursor query(String str, Object[] objArr) {
        return null;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void setForeignKeyConstraintsEnabled(boolean z) {
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void setLocale(Locale locale) {
    }

    /**
     * Size limits cannot be set: the getters and setMaximumSize return 0, and setPageSize ignores
     * its value.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public long getMaximumSize() {
        return 0L;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public long setMaximumSize(long j) {
        return 0L;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public long getPageSize() {
        return 0L;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void setPageSize(long j) {
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void setVersion(int i) {
    }

    /**
     * Never yields, because no lock is ever held.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public boolean yieldIfContendedSafely() {
        return false;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return false;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public void disableWriteAheadLogging() {
    }

    /**
     * Returns false, meaning write-ahead logging was not enabled.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public boolean enableWriteAheadLogging() {
        return false;
    }

    /**
     * Returns null instead of an empty list.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public List<Pair<String, String>> getAttachedDbs() {
        return null;
    }

    /**
     * Reports writable, although every write is dropped.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public boolean isReadOnly() {
        return false;
    }

    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public Cursor query(SupportSQLiteQuery supportSQLiteQuery, CancellationSignal cancellationSignal) {
        return null;
    }

    /**
     * Reports that no upgrade is needed for any version, although getVersion stays at 0.
     */
    @Override // androidx.sqlite.db.SupportSQLiteDatabase
    public boolean needUpgrade(int i) {
        return false;
    }
}
