/*
 * Recreates BinderResult objects from a Parcel in the tagged-field layout read through
 * SafeParcelReader. It reads fields by id until the object's end position and then builds the
 * result; newArray supplies typed arrays.
 */
package com.walletconnect;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned position bounds the loop below: fields are read until the parcel's position
        // reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0, false, false and null.
        int field1 = 0;
        boolean field4 = false;
        boolean field5 = false;
        IBinder binder = null;
        StatusParcel status = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits of each header int as the field id; e.g.
            // a header of 0x00080003 selects field 3.
            switch ((char) readInt) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 3:
                    status = SafeParcelReader.createParcelable(parcel, readInt, StatusParcel.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                    // still parses.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BinderResult(field1, binder, status, field4, field5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new BinderResult[size];
    }
}
