/*
 * Parcelable pair of an int id and a String label. It is written as one object with the id under
 * field 2 and the label under field 3, and IntStringParcelableCreator is the CREATOR Android uses
 * to read it back.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntStringParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntStringParcelable> CREATOR = new IntStringParcelableCreator();
    public int id;
    public String label;

    public IntStringParcelable() {
    }

    public IntStringParcelable(int i, String str) {
        this.id = i;
        this.label = str;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginObjectHeader must be passed to finishObjectHeader after
        // every field has been written.
        int header = CursorUtils.beginObjectHeader(parcel, 20293);
        CursorUtils.writeInt(parcel, 2, this.id);
        CursorUtils.writeString(parcel, 3, this.label);
        CursorUtils.finishObjectHeader(parcel, header);
    }
}
