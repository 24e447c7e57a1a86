/*
 * Rebuilds a Query from a Parcel written as tagged fields. readHeader gives the object's end
 * position. The loop reads one int header per field, dispatches on its id, and lets ParcelReader
 * read the value using that header. Unknown ids are skipped, so fields may come in any order or be
 * missing. checkEnd confirms the loop stopped at the end, and the values go to the Query
 * constructor.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SafeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Missing fields keep these defaults: 0 for numbers, false for booleans and null for
        // references, except the ones set below.
        long field6 = 0;
        long field7 = 0, field13 = 0, field14 = 0;
        long field22 = 0;
        long field29 = 0;
        boolean field10 = false;
        int field15 = 0;
        boolean field18 = false;
        boolean field28 = false;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field8 = null;
        String field12 = null;
        String field19 = null;
        Boolean field21 = null;
        ArrayList<String> field23 = null;
        String field24 = null;
        String field27 = null;
        // Fields 25 and 26 default to the empty string, 9 and 16 to true, and 11 to -2147483648.
        // That last value is the smallest int widened to long, so an absent field 11 differs from
        // one written as 0.
        String field25 = "";
        String field26 = "";
        boolean field9 = true;
        boolean field16 = true;
        long field11 = -2147483648L;
        // Each read must move dataPosition past its field. Reading stops at the end given by the
        // header, not at the end of the parcel.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so a header of
            // 0x00040002 selects id 2.
            switch ((char) header) {
                case 2:
                    field2 = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    field3 = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    field4 = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    field5 = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    field6 = ParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    field7 = ParcelReader.readLong(parcel, header);
                    break;
                case '\b':
                    field8 = ParcelReader.readString(parcel, header);
                    break;
                case '\t':
                    field9 = ParcelReader.readBoolean(parcel, header);
                    break;
                case '\n':
                    field10 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    field11 = ParcelReader.readLong(parcel, header);
                    break;
                case '\f':
                    field12 = ParcelReader.readString(parcel, header);
                    break;
                case '\r':
                    field13 = ParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    field14 = ParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    field15 = ParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    field16 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    field18 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    field19 = ParcelReader.readString(parcel, header);
                    break;
                // Field 21 is a nullable Boolean. A size of 0 means it was written as null.
                // Otherwise the size must be 4, and any non-zero int reads as true.
                case 21:
                    int readSize = ParcelReader.readSize(parcel, header);
                    if (readSize != 0) {
                        ParcelReader.checkFixedSize(parcel, readSize, 4);
                        field21 = parcel.readInt() != 0;
                        break;
                    } else {
                        field21 = null;
                        break;
                    }
                case 22:
                    field22 = ParcelReader.readLong(parcel, header);
                    break;
                case 23:
                    field23 = ParcelReader.readStringList(parcel, header);
                    break;
                case 24:
                    field24 = ParcelReader.readString(parcel, header);
                    break;
                case 25:
                    field25 = ParcelReader.readString(parcel, header);
                    break;
                case 26:
                    field26 = ParcelReader.readString(parcel, header);
                    break;
                case 27:
                    field27 = ParcelReader.readString(parcel, header);
                    break;
                case 28:
                    field28 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 29:
                    field29 = ParcelReader.readLong(parcel, header);
                    break;
                // Any id not listed, such as 1, 17 or 20, is skipped by its size instead of
                // failing.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // Values are passed in ascending id order, with no slot for ids 1, 17 or 20.
        return new Query(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23, field24, field25, field26, field27, field28, field29);
    }

    /**
     * Gives the typed array that Parcelable requires for bulk creation.
     */
    @Override
    public final Object[] newArray(int i) {
        return new Query[i];
    }
}
