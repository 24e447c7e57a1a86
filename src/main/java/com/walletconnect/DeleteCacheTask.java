/*
 * Callable that writes a log entry with the stored timestamp and key through the owning
 * controller's log store. It skips the write while the controller's uncaught-exception handler
 * reports it is handling, and it always returns null.
 */
package com.walletconnect;

import java.util.concurrent.Callable;

public final class DeleteCacheTask implements Callable {
    public final String key;
    public final ReportController owner;
    public final long timestamp;

    public DeleteCacheTask(ReportController controller, long timestamp, String key) {
        this.owner = controller;
        this.timestamp = timestamp;
        this.key = key;
    }

    @Override
    public final Object call() {
        ReportController controller = this.owner;
        UncaughtHandler handler = controller.uncaughtHandler;
        boolean handling = false;
        // A missing handler counts as not handling, so the write goes ahead.
        if (handler != null && handler.handling.get()) {
            handling = true;
        }
        if (!handling) {
            controller.logManager.store.writeToLog(this.timestamp, this.key);
        }
        return null;
    }
}
