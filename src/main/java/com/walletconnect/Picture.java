/*
 * Value holder for a picture with a type, MIME type, description, width, height, colour depth,
 * colour count and raw image bytes. It can be read from a BitReader stream, written to a Parcel
 * and rebuilt from one, compared by value, and handed to a media metadata builder as artwork.
 * Parcel reads and writes use the same fixed field order, which both sides must keep.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Picture implements MetadataContainer.Entry {
    /**
     * CREATOR rebuilds instances through the Parcel constructor and sizes arrays for the platform.
     */
    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override // android.os.Parcelable.Creator
        public final Picture createFromParcel(Parcel parcel) {
            return new Picture(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Picture[] newArray(int i) {
            return new Picture[i];
        }
    };
    public final byte[] data;
    public final String description;
    public final int height;
    public final String mimeType;
    public final int pictureType;
    public final int width;
    public final int colorDepth;
    public final int colorCount;

    public Picture(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.data = data;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: type, MIME type, description,
     * width, height, depth, colour count, then bytes.
     */
    public Picture(Parcel parcel) {
        this.pictureType = parcel.readInt();
        String string = parcel.readString();
        int i = BinarySearch.SDK_INT;
        this.mimeType = string;
        this.description = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.colorDepth = parcel.readInt();
        this.colorCount = parcel.readInt();
        this.data = parcel.createByteArray();
    }

    /**
     * Stream layout: type, a length-prefixed MIME string in the default charset, a length-prefixed
     * description, four ints for width, height, depth and colour count, then a length-prefixed
     * byte block.
     */
    public static Picture readFromStream(BitReader bitReader) {
        int pictureType = bitReader.readInt();
        String mimeType = bitReader.readString(bitReader.readInt(), TextEncodings.DEFAULT_CHARSET);
        String description = bitReader.readText(bitReader.readInt());
        int width = bitReader.readInt();
        int height = bitReader.readInt();
        int colorDepth = bitReader.readInt();
        int colorCount = bitReader.readInt();
        int length = bitReader.readInt();
        // The array is sized by the length read just before it and filled from offset 0.
        byte[] bArr = new byte[length];
        bitReader.readBytes(bArr, 0, length);
        return new Picture(pictureType, mimeType, description, width, height, colorDepth, colorCount, bArr);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Nothing with file descriptors is written, so the contents flags are zero.
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Picture.class != obj.getClass()) {
            return false;
        }
        Picture picture = (Picture) obj;
        // The image bytes are compared by content, not by array reference.
        return this.pictureType == picture.pictureType && this.mimeType.equals(picture.mimeType) && this.description.equals(picture.description) && this.width == picture.width && this.height == picture.height && this.colorDepth == picture.colorDepth && this.colorCount == picture.colorCount && Arrays.equals(this.data, picture.data);
    }

    public final int hashCode() {
        // Starts from 527 plus pictureType, folds in mimeType and description through
        // HashCodes.combine with multiplier 31, then each int field times 31, and adds the byte
        // array's content hash, so equal pictures hash alike.
        return Arrays.hashCode(this.data) + ((((((((HashCodes.combine(this.description, HashCodes.combine(this.mimeType, (this.pictureType + 527) * 31, 31), 31) + this.width) * 31) + this.height) * 31) + this.colorDepth) * 31) + this.colorCount) * 31);
    }

    public final String toString() {
        // Only the MIME type and the description appear; the bytes are left out.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.pictureType);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.colorDepth);
        parcel.writeInt(this.colorCount);
        parcel.writeByteArray(this.data);
    }

    @Override
    public final void populateMetadata(MediaMetadata.Builder builder) {
        // Only the picture type and the bytes reach the builder; the MIME type, size and
        // description are not passed.
        builder.setArtworkData(this.pictureType, this.data);
    }
}
