/*
 * Rebuilds a ParcelableState from a parcel holding a header-delimited run of tagged fields. The
 * char cast keeps the low 16 bits of each field's header int as its id. Ids 2 to 7 fill six ints,
 * 8 a boolean and 9 a string, and any other id is skipped. Fields absent from the parcel keep
 * their defaults of 0, false and null.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        boolean z = false;
        String str = null;
        // Reading stops at the end offset returned by readHeader, so the fields can arrive in any
        // order.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    i3 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    i4 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    i5 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 7:
                    i6 = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\b':
                    z = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\t':
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // The parcel position is checked against the end offset after the loop.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableState(i, i2, i3, i4, i5, i6, z, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableState[i];
    }
}
