/*
 * Immutable event record of name, origin, parameter bundle and timestamp that converts to and from
 * EventParcelable.
 */
package com.walletconnect;

import android.os.Bundle;

public final class QueuedEvent {
    public final String name;

    public final String origin;

    public final Bundle params;

    public final long timestamp;

    public QueuedEvent(long unixTimeMillis, Bundle params, String name, String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = unixTimeMillis;
    }

    public static QueuedEvent fromRaw(EventParcelable event) {
        // The timestamp comes first in this constructor's argument order, unlike in
        // EventParcelable's.
        return new QueuedEvent(event.timestamp, event.params.toBundle(), event.name, event.origin);
    }

    public final EventParcelable toRaw() {
        // A new Bundle is made, so the raw form does not share this event's Bundle instance.
        return new EventParcelable(this.name, new EventParams(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        String paramsText = this.params.toString();
        // The timestamp is left out of the text.
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + paramsText;
    }
}
