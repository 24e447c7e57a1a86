/*
 * Parcelable holder for an id, a priority and an extras Bundle; writeToParcel stores them as
 * numbered fields 1, 2 and 3 inside an object header, and CREATOR rebuilds instances.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelablePayload> CREATOR = new ParcelablePayloadCreator();
    public final Bundle extras;
    public final int id;
    public final int priority;

    public ParcelablePayload(int i, int i2, Bundle bundle) {
        this.id = i;
        this.priority = i2;
        this.extras = bundle;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Field writes must stay between these two calls, and finishObjectHeader takes the
        // position that beginObjectHeader returned.
        int headerStart = CursorUtils.beginObjectHeader(parcel, 20293);
        CursorUtils.writeInt(parcel, 1, this.id);
        CursorUtils.writeInt(parcel, 2, this.priority);
        CursorUtils.writeBundle(parcel, 3, this.extras);
        CursorUtils.finishObjectHeader(parcel, headerStart);
    }
}
