/*
 * Reads a TwoStringParcel from tagged parcel fields up to the end given by the object header. It
 * keeps ids 1 and 2 as strings, skips any other id, and leaves absent fields null.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class TwoStringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits are the field id, and a repeated id overwrites the earlier string.
            char c = (char) readInt;
            if (c == 1) {
                str = SafeParcelReader.createString(parcel, readInt);
            }
            else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            }
            else {
                str2 = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TwoStringParcel(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TwoStringParcel[i];
    }
}
