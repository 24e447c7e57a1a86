/*
 * Rebuilds a ParcelableResult from a parcel written as tagged fields. It reads each field header,
 * dispatches on the field id, and skips any id it does not know.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop, so reading stops at the end of this object's
        // data.
        int end = ParcelReader.validateHeader(parcel);
        int value2 = 0;
        int value3 = 0;
        int value4 = 0;
        int value6 = 0;
        long value5 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header, which is the part the
            // switch treats as the field id. Fields absent from the parcel stay 0.
            switch ((char) header) {
                case 2:
                    value2 = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    value3 = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    value4 = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    value5 = ParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    value6 = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skip(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from the id order: field 6 is passed before field 5, which
        // is the long.
        return new ParcelableResult(value2, value3, value4, value6, value5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableResult[size];
    }
}
