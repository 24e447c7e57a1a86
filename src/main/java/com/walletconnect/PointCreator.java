/*
 * Reads a Point from a Parcel in safe-parcel layout. validateObjectHeader gives the end position,
 * then field headers are read until end. Field 1 fills x and field 2 fills y, each after
 * checkFieldSize with 8. Other ids are skipped. A field that never appears leaves its coordinate
 * at 0.0, and ensureAtEnd gets end before the Point is built.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class PointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double x = 0.0d;
        double y = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of a field header hold the field id
            char fieldId = (char) header;
            if (fieldId == 1) {
                SafeParcelReader.checkFieldSize(parcel, header, 8);
                x = parcel.readDouble();
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                SafeParcelReader.checkFieldSize(parcel, header, 8);
                y = parcel.readDouble();
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Point(x, y);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Point[size];
    }
}
