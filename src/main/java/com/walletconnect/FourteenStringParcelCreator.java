/*
 * Rebuilds a FourteenStringParcel from a parcel written as a sequence of tagged fields. It first
 * validates the object header to learn where the object ends, then reads one field header at a
 * time. Ids 1 to 14 go to the matching string slot, any other id is skipped, and the method checks
 * that reading stopped exactly at the end. Fields absent from the parcel stay null, and a repeated
 * id keeps its last value.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class FourteenStringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field1 = null;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        String field11 = null;
        String field12 = null;
        String field13 = null;
        String field14 = null;
        // The loop is bounded by the end position returned from the header check, not by the total
        // size of the parcel.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits as the field id, while the full int goes
            // to the reader; for example, 0x00200003 gives id 3 and fills field3. The char
            // literals stand for ids 8, 9, 10, 12 and 13.
            switch ((char) readInt) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\b':
                    field8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\t':
                    field9 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\n':
                    field10 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    field11 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\f':
                    field12 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\r':
                    field13 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 14:
                    field14 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FourteenStringParcel(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested size for Parcelable.Creator; every slot starts null.
        return new FourteenStringParcel[i];
    }
}
