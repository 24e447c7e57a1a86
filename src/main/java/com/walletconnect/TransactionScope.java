/*
 * Base for a transaction context that records the thread that created it and keeps lists of commit
 * and rollback actions and a map of pending queries. commit passes the combined success of this
 * scope and its nested scopes to the subclass's finish.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class TransactionScope {

    public final long ownerThreadId = Thread.currentThread().getId();

    public final ArrayList commitActions = new ArrayList();

    public final ArrayList rollbackActions = new ArrayList();

    public final LinkedHashMap pendingQueries = new LinkedHashMap();

    public boolean successful;

    public abstract void finish(boolean successful);

    public final void commit() {
        boolean onOwnerThread;
        // commit may run only on the creating thread. On any other thread it throws
        // IllegalStateException.
        if (Thread.currentThread().getId() == this.ownerThreadId) {
            onOwnerThread = true;
        } else {
            onOwnerThread = false;
        }
        if (onOwnerThread) {
            // successful starts false and nestedSuccessful starts true, so finish gets false
            // unless successful was set and no nested scope cleared its flag.
            finish(this.successful && this.nestedSuccessful);
            return;
        }
        throw new IllegalStateException("Transaction objects (`TransactionWithReturn` and `TransactionWithoutReturn`) must be used\nonly within the transaction lambda scope.".toString());
    }

    public boolean nestedSuccessful = true;
}
