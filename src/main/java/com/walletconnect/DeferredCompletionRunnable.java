/*
 * Defers handling of a pending item until the runnable is executed, then routes it through the
 * owner's handler according to whether its source has produced a result.
 */
package com.walletconnect;

public final class DeferredCompletionRunnable implements Runnable {
    public final Query callback;
    public final ActionHolder owner;
    public final PendingItem item;

    public DeferredCompletionRunnable(ActionHolder actionHolder, PendingItem pendingItem, Query query) {
        this.owner = actionHolder;
        this.item = pendingItem;
        this.callback = query;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActionHolder actionHolder = this.owner;
        // prepare runs before either branch, so the handler is set up whether the result is null
        // (handleEmpty) or present (handleResult).
        actionHolder.handler.prepare();
        if (this.item.source.getResult() == null) {
            actionHolder.handler.handleEmpty(this.item, this.callback);
        } else {
            actionHolder.handler.handleResult(this.item, this.callback);
        }
    }
}
