/*
 * Reads and writes a field-tagged parcel block for ParcelableItem. createFromParcel reads the
 * block end from the header, then loops over tagged fields until it reaches that end, skipping
 * unknown tags and leaving absent fields at null or zero. writeToParcel opens a header, writes
 * tagged fields, and closes the header with the position beginHeader returned.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        Long l = null;
        Float f = null;
        String index = null;
        String text = null;
        String txHash = null;
        Double value = null;
        long type = 0L;
        int status = 0;

        // Each field starts with one int whose low 16 bits are the field id and whose upper bits
        // carry a size that the ParcelReader calls use.
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();

            // The char cast keeps only the low 16 bits; for the header 0x80008, the field id is 8.
            switch ((char) field) {
                case 1:
                    status = ParcelReader.readInt(parcel, field);
                    break;
                case 2:
                    text = ParcelReader.readString(parcel, field);
                    break;
                case 3:
                    type = ParcelReader.readLong(parcel, field);
                    break;
                case 4:
                    l = ParcelReader.readLongObject(parcel, field);
                    break;
                case 5:
                    int size = ParcelReader.readSize(parcel, field);
                    // A size of 0 encodes a null float; otherwise the payload must be exactly 4
                    // bytes.
                    if (size == 0) {
                        f = null;
                    } else {
                        ParcelReader.checkFixedSize(parcel, size, 4);
                        f = parcel.readFloat();
                    }
                    break;
                case 6:
                    index = ParcelReader.readString(parcel, field);
                    break;
                case 7:
                    txHash = ParcelReader.readString(parcel, field);
                    break;
                case 8:
                    int s = ParcelReader.readSize(parcel, field);
                    // The double field follows the same rule with an 8-byte payload, and a size of
                    // 0 leaves value null.
                    if (s == 0) {
                        value = null;
                    } else {
                        ParcelReader.checkFixedSize(parcel, s, 8);
                        value = parcel.readDouble();
                    }
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, field);
            }
        }

        // Checks that reading stopped exactly at the end recorded in the header.
        ParcelReader.checkHeaderEnd(parcel, header);

        return new ParcelableItem(status, text, type, l, f, index, txHash, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableItem[size];
    }

    public static void writeToParcel(ParcelableItem item, Parcel dest) {
        // beginHeader returns a position that endHeader later uses to close the block.
        int header = CursorUtils.beginHeader(dest, 20293);
        CursorUtils.writeInt(dest, 1, item.count);
        CursorUtils.writeObject(dest, 2, item.label);
        CursorUtils.writeLong(dest, 3, item.timestamp);
        CursorUtils.writeLongObject(dest, 4, item.rank);
        // No field 5 is written here, so an item written by this method reads back with its float
        // field null.
        CursorUtils.writeObject(dest, 6, item.ratio);
        CursorUtils.writeObject(dest, 7, item.note);
        Double value = item.score;

        // A null score writes no field 8 at all, which the reader turns back into a null value.
        if (value != null) {
            // Field 8 header with a payload size of 8 bytes.
            dest.writeInt(0x80008);
            dest.writeDouble(value);
        }

        CursorUtils.endHeader(dest, header);
    }
}
