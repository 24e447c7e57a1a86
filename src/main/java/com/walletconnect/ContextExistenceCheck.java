/*
 * Serves three roles through one class. As an emitter subscriber it streams a descending
 * BigInteger range. As a store operation it checks whether any event exists for a given context.
 * As a listener event it calls getClass on each AnalyticsCallback it receives. The meaning of
 * first and second depends on which of these methods is called.
 */
package com.walletconnect;

import android.database.sqlite.SQLiteDatabase;

import java.math.BigInteger;

public final class ContextExistenceCheck implements EmitterSubscriber, EventStore.Operation, ListenerGroup.Event {
    public final int kind;
    public final Object first;
    public final Object second;

    public ContextExistenceCheck(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // emits values counting down from the first bound to the second, inclusive
    @Override
    public final void subscribe(EmitterSource.Emitter emitter) {
        // Example: first 3 and second 1 emit 3, 2, 1 and then complete. If first is below second,
        // nothing is emitted and the emitter completes at once.
        BigInteger current = (BigInteger) this.first;
        BigInteger end = (BigInteger) this.second;
        while (current.compareTo(end) > -1 && !emitter.isCancelled()) {
            emitter.onNext(current);
            current = current.subtract(BigInteger.ONE);
        }
        // Completion is skipped after a cancellation, so a cancelled emitter gets neither further
        // values nor onComplete.
        if (!emitter.isCancelled()) {
            emitter.onComplete();
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.first;
        EventContext eventContext = (EventContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Dereferences the store so that a null store throws NullPointerException before any
        // lookup runs.
        eventStore.getClass();
        Long contextId = EventStore.findContextId(database, eventContext);
        // An unknown context returns false without querying. Otherwise a LIMIT 1 probe on events
        // returns its cursor result as a Boolean.
        return contextId == null ? Boolean.FALSE : (Boolean) EventStore.withCursor(eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new CursorReader(1));
    }

    @Override
    public final void invoke(Object obj) {
        // Both branches only call getClass, which throws NullPointerException for a null callback
        // and otherwise has no effect.
        switch (this.kind) {
            case 1:
                ((AnalyticsCallback) obj).getClass();
                break;
            default:
                ((AnalyticsCallback) obj).getClass();
                break;
        }
    }
}
