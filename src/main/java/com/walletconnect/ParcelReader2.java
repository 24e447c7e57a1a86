/*
 * Reads and writes values on an Android Parcel in a layout of tagged fields. Each field is a size
 * int, an index int and then its data. Writers call beginFieldHeader before each field, and it
 * back-fills the previous field's size. Readers call seekToField, which jumps from header to
 * header using those sizes within the start and end bounds. Primitive reads and writes go straight
 * to the Parcel, with -1 standing for a null byte array.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public final class ParcelReader2 extends ParcelReader{
    public final Parcel parcel;
    /**
     * Offset where field scanning stops.
     */
    public final int end;
    public final int start;
    public final String name;
    /**
     * Offset of the next field header that seekToField will read.
     */
    public int position;

    /**
     * Maps a field index to the Parcel offset of that field's size placeholder.
     */
    public final SparseIntArray objectOffsets = new SparseIntArray();
    /**
     * Index of the field being written; -1 means no field is open yet, so there is nothing to
     * patch.
     */
    public int currentField = -1;

    /**
     * Index taken from the last header seekToField read; -1 before any read.
     */
    public int currentFieldIndex = -1;

    public ParcelReader2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap2<String, Method>(),
                new ArrayMap2<String, Method>(), new ArrayMap2<String, Class>());
    }
    public ParcelReader2(Parcel parcel, int start, int end, String name,
                          ArrayMap2<String, Method> readMethods,
                          ArrayMap2<String, Method> writeMethods,
                          ArrayMap2<String, Class> classCache) {
        super(readMethods, writeMethods, classCache);
        this.parcel = parcel;
        this.start = start;
        this.position = start;
        this.end = end;
        this.name= name;
    }


    @Override
    public byte[] readByteArray() {
        final int length = readInt();
        // A negative length is the -1 that writeByteArray writes for null.
        if (length < 0) {
            return null;
        }
        final byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public ParcelReader2 copy() {
        // The child reader starts at the Parcel's current offset. Its end is this reader's scan
        // position, or this reader's end if no field has been skipped yet.
        return new ParcelReader2(parcel, parcel.dataPosition(), position == start ? end : position, StringHelpers.appendBoth(new StringBuilder(), name, "  "), readMethods, writeMethods, classCache);
    }

    @Override
    public int readInt() {
        int readInt = parcel.readInt();
        return readInt;
    }

    @Override
    public boolean readBoolean() {
        // Any non-zero int counts as true, matching writeBoolean's 1 or 0.
        boolean readBol = parcel.readInt() != 0;
        return readBol;
    }

    @Override
    public String readString() {
        String readStr = parcel.readString();
        return readStr;
    }


    @Override
    public <T extends Parcelable> T readParcelable() {
        // Parcelable classes are loaded with this class's loader.
        final ClassLoader classLoader = ParcelReader2.class.getClassLoader();
        return parcel.readParcelable(classLoader);
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public void beginFieldHeader(int index) {
        // Finishes the previous field before the new header is written.
        patchFieldSize();
        currentField = index;
        objectOffsets.put(index, parcel.dataPosition());
        // The size is not known yet; patchFieldSize fills it in later.
        writeInt(0); // Change it later
        writeInt(index); // Field index
    }

    @Override
    public boolean seekToField(int index) {
        while (position < end) {
            if (currentFieldIndex == index) {
                return true;
            } else if (String.valueOf(currentFieldIndex).compareTo(String.valueOf(index)) > 0) {
                return false;
            }
            // Each step reads a header at position and then adds its size. That size includes the
            // 8 header bytes, so the sum lands on the next header.
            parcel.setDataPosition(position);

            int size = parcel.readInt();
            currentFieldIndex = parcel.readInt();
            position += size;
        }

        return currentFieldIndex == index;
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeParcelable(Parcelable val) {
        parcel.writeParcelable(val,0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, parcel, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    /**
     * Example: a field that started at 40 with the Parcel now at 64 gets 24 written at 40. The
     * write position then goes back to 64 so writing can go on.
     */
    public void patchFieldSize() {
        if (currentField >= 0) {
            final int startMarker = objectOffsets.get(currentField);
            final int endMarker = parcel.dataPosition();
            parcel.setDataPosition(startMarker);
            parcel.writeInt(endMarker - startMarker);
            parcel.setDataPosition(endMarker);
        }
    }

}
