/*
 * Parcelable.Creator that reads a ParcelPayload from a header-framed parcel. It validates the
 * object header to get the end position, then reads tagged fields until that position.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int position = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults of 0 and false.
        int state = 0;
        int amount = 0;
        int accountId = 0;
        boolean pinLock = false;
        boolean biometricLock = false;
        while (parcel.dataPosition() < position) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which pick the field. Ids 1 to 5
            // fill state, pinLock, biometricLock, amount and accountId. Other ids are skipped, so
            // unknown fields don't stop reading.
            switch ((char) header) {
                case 1:
                    state = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    pinLock = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    biometricLock = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    amount = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    accountId = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, position);
        return new ParcelPayload(state, amount, accountId, pinLock, biometricLock);
    }

    @Override
    public Object[] newArray(int size) {
        // Creates a typed array of the given size for Parcelable array reads.
        return new ParcelPayload[size];
    }
}
