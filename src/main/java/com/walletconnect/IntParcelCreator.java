package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        int p = ParcelReader.readHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            if (((char) readInt) != '\u0001') {
                ParcelReader.skipField(parcel, readInt);
            } else {
                i = ParcelReader.readIntField(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, p);
        return new pt9(i);
    }

    @Override
    public Object[] newArray(int i) {
        return new pt9[i];
    }
}
