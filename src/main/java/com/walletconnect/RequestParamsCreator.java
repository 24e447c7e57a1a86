/*
 * Rebuilds a RequestParams from a parcel. It reads tagged fields until the end offset from the
 * object header, and the id in each header picks field 1 to 6. Unknown ids are skipped, and absent
 * fields keep their defaults: null, false or 0. newArray supplies the typed array that Parcelable
 * requires.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class RequestParamsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateObjectHeader(parcel);
        int[] firstKeys = null;
        boolean firstEnabled = false;
        int[] secondKeys = null;
        ParcelPayload parcelPayload = null;
        boolean secondEnabled = false;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id; for example,
            // header 0x00080005 gives id 5, the int count.
            char c = (char) readHeader;
            if (c == 1) {
                parcelPayload = ParcelFieldReader.readParcelable(parcel, readHeader, ParcelPayload.CREATOR);
            } else if (c == 2) {
                firstEnabled = ParcelFieldReader.readBoolean(parcel, readHeader);
            } else if (c == 3) {
                secondEnabled = ParcelFieldReader.readBoolean(parcel, readHeader);
            } else if (c != 4) {
                if (c == 5) {
                    count = ParcelFieldReader.readInt(parcel, readHeader);
                } else if (c == 6) {
                    // A size of 0 means the array is null. Otherwise, after the array is read, the
                    // position is set to start plus size, so the next header is read right after
                    // this field whatever createIntArray consumed.
                    int readSize = ParcelFieldReader.readSize(parcel, readHeader);
                    int dataPosition = parcel.dataPosition();
                    if (readSize == 0) {
                        secondKeys = null;
                    } else {
                        secondKeys = parcel.createIntArray();
                        parcel.setDataPosition(dataPosition + readSize);
                    }
                } else {
                    ParcelFieldReader.skipUnknownField(parcel, readHeader);
                }
            } else {
                int readSize2 = ParcelFieldReader.readSize(parcel, readHeader);
                int dataPosition2 = parcel.dataPosition();
                if (readSize2 == 0) {
                    firstKeys = null;
                } else {
                    firstKeys = parcel.createIntArray();
                    parcel.setDataPosition(dataPosition2 + readSize2);
                }
            }
        }
        ParcelFieldReader.finishHeader(parcel, end);
        // Argument order follows the field ids: payload (1), flags (2, 3), first array (4), count
        // (5), second array (6).
        return new RequestParams(parcelPayload, firstEnabled, secondEnabled, firstKeys, count, secondKeys);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RequestParams[i];
    }
}
