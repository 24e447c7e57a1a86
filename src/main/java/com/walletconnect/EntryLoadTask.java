/*
 * Defers a load request: it captures an entry, its owner, a period id and a callback, and when run
 * asks the owner to load that entry by index.
 */
package com.walletconnect;

public final class EntryLoadTask implements Runnable {
    public final Callback callback;
    public final Owner.Entry entry;
    public final StreamSource.PeriodId key;
    public final Owner owner;

    public EntryLoadTask(Owner.Entry entry, Owner owner, StreamSource.PeriodId periodId, Callback callback) {
        this.entry = entry;
        this.owner = owner;
        this.key = periodId;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The entry's index is read when run executes, not at construction, and the same callback
        // object is handed through.
        this.owner.loadEntry(this.entry.index, this.key, this.callback);
    }
}
