/*
 * A parcelable event record holding a name, params, an origin and a timestamp in milliseconds. The
 * copying constructor keeps the name, params and origin of another event and replaces only the
 * timestamp. Writing to a Parcel is delegated to EventParcelableCreator, which is also the
 * CREATOR.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcelable> CREATOR = new EventParcelableCreator();
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestampMs;

    public EventParcelable(EventParcelable eventParcelable, long timestampMs) {
        // A null source fails here, before any of its fields are read.
        Preconditions.checkNotNull(eventParcelable);
        this.name = eventParcelable.name;
        this.params = eventParcelable.params;
        this.origin = eventParcelable.origin;
        this.timestampMs = timestampMs;
    }

    public EventParcelable(String name, EventParams eventParams, String origin, long timestampMs) {
        this.name = name;
        this.params = eventParams;
        this.origin = origin;
        this.timestampMs = timestampMs;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.params);
        // The timestamp is left out of the text, so two events that differ only in time print the
        // same.
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + valueOf;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        EventParcelableCreator.writeToParcel(this, parcel, flags);
    }
}
