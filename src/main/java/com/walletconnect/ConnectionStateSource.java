/*
 * Wraps a MergedStateStream that is seeded with the Initial connection event at construction, and
 * passes each observer to it on subscribe.
 */
package com.walletconnect;

public final class ConnectionStateSource implements Events {
    public final MergedStateStream subject;

    public ConnectionStateSource() {
        MergedStateStream mergedStateStream = new MergedStateStream(0);
        this.subject = mergedStateStream;
        this.subject.onNext(Events.ConnectionEvent.Initial.INSTANCE);
    }

    @Override
    public final void subscribe(Observer<? super Events.ConnectionEvent> observer) {
        this.subject.subscribe(observer);
    }
}
