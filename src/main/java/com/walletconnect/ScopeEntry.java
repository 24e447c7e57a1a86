/*
 * Implements a parcelable that pairs an integer code with a string array; CREATOR is the factory
 * Android uses to rebuild instances.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScopeEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScopeEntry> CREATOR = new StringArrayCreator();
    public int code;
    public String[] values;

    public ScopeEntry() {
    }

    public ScopeEntry(String[] strArr, int i) {
        this.code = i;
        this.values = strArr;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader must come first and finishHeader last, given the position it returned, so
        // that fields 2 and 3 are enclosed in the header block.
        int header = CursorUtils.beginHeader(parcel, 20293);
        CursorUtils.writeInt(parcel, 2, this.code);
        CursorUtils.writeStringArray(parcel, 3, this.values);
        CursorUtils.finishHeader(parcel, header);
    }
}
