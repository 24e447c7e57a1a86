/*
 * Rebuilds a DoublePair from a parcel written as tagged fields. Field 2 fills first and field 3
 * fills second. Missing fields stay 0.0, and unknown fields are skipped.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class DoublePairCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        double first = 0.0d;
        double second = 0.0d;
        // end is the position where this object's data stops; the loop reads field headers until
        // it gets there.
        int end = ParcelReader.validateHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, and those are compared as
            // the field id.
            switch ((char) readInt) {
                case 2:
                    // Each double field must declare a size of 8 bytes before it is read.
                    ParcelReader.checkSize(parcel, readInt, 8);
                    first = parcel.readDouble();
                    break;
                case 3:
                    ParcelReader.checkSize(parcel, readInt, 8);
                    second = parcel.readDouble();
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // The final position is checked against end after all fields are consumed.
        ParcelReader.checkEnd(parcel, end);
        return new DoublePair(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new DoublePair[i];
    }
}
