/*
 * Parcelable creator that reads a header-delimited block and builds a ScopeEntry from field 2, an
 * int, and field 3, a string array. Every other field id is skipped. A missing field leaves the
 * number 0 or the array null. The reader must end exactly at the header's recorded end.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringArrayCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int number = 0;
        String[] strings = null;

        while (parcel.dataPosition() < end) {
            int code = parcel.readInt();
            char field = (char) code;

            if (field == 2) {
                number = ParcelReader.readInt(parcel, code);
            } else if (field != 3) {
                ParcelReader.skipUnknownField(parcel, code);
            } else {
                strings = ParcelReader.readStringArray(parcel, code);
            }
        }

        ParcelReader.checkHeaderEnd(parcel, end);
        return new ScopeEntry(strings, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ScopeEntry[size];
    }
}
