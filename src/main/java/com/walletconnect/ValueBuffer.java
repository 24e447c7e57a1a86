/*
 * Append-only store of values and notification markers in fixed-size chunks linked from head; add
 * writes into the tail chunk, and replayTo delivers each entry to an observer in insertion order.
 */
package com.walletconnect;

public final class ValueBuffer<T> {
    public final Object[] head = new Object[5];
    public Object[] tail;
    public int size;

    public ValueBuffer() {
        this.tail = this.head;
    }

    public final <U> boolean replayTo(Observer<? super U> observer) {
        // Each chunk holds 4 values; slot 4 links to the next chunk.
        for (Object[] buffer = this.head; buffer != null; buffer = (Object[]) buffer[4]) {
            for (int j = 0; j < 4; j++) {
                Object v = buffer[j];
                // A null slot marks the end of what has been added, since chunks fill in order.
                if (v == null) {
                    break;
                }
                boolean terminal;
                if (v == NotificationLite.COMPLETE) {
                    observer.onComplete();
                    terminal = true;
                } else if (!(v instanceof NotificationLite.ErrorNotification)) {
                    if (v instanceof NotificationLite.DisposableNotification) {
                        observer.onSubscribe(((NotificationLite.DisposableNotification) v).e);
                    } else {
                        observer.onNext((U) v);
                    }
                    terminal = false;
                } else {
                    observer.onError(((NotificationLite.ErrorNotification) v).e);
                    terminal = true;
                }
                // Replay stops at the first completion or error and returns true; reaching the end
                // without one returns false.
                if (terminal) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void add(T value) {
        int s = this.size;
        Object[] a;
        // Full tail chunk: link a new one through slot 4, so the fifth add lands in the new
        // chunk's slot 0 and size becomes 1.
        if (s == 4) {
            a = new Object[5];
            this.tail[4] = a;
            this.tail = a;
            s = 0;
        }
        a = this.tail;
        a[s] = value;
        this.size = s + 1;
    }
}
