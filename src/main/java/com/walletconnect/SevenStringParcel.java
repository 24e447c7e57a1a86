/*
 * Holds seven strings and writes them to a Parcel in the safe-parcel layout, with one object
 * header wrapped around seven string fields. The creator rebuilds instances from that layout.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class SevenStringParcel extends SafeParcelBase {
    /**
     * Parcel readers look up this static CREATOR field to rebuild instances.
     */
    public static final Parcelable.Creator<SevenStringParcel> CREATOR = new SevenStringParcelCreator();
    public String first;
    public String fourth;
    public String fifth;
    public String second;
    public String seventh;
    public String sixth;
    public String third;

    public SevenStringParcel() {
    }

    /**
     * The argument order matches the field ids written below, not the order of the field
     * declarations.
     */
    public SevenStringParcel(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.fifth = str5;
        this.sixth = str6;
        this.seventh = str7;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The header position is kept so that finishObjectHeader can complete the header once all
        // the fields are written.
        int beginObjectHeader = CursorUtils.beginObjectHeader(parcel, 20293);
        // The ids 2 to 8 follow constructor order from first to seventh. Changing an id or its
        // order changes the written layout.
        CursorUtils.writeString(parcel, 2, this.first);
        CursorUtils.writeString(parcel, 3, this.second);
        CursorUtils.writeString(parcel, 4, this.third);
        CursorUtils.writeString(parcel, 5, this.fourth);
        CursorUtils.writeString(parcel, 6, this.fifth);
        CursorUtils.writeString(parcel, 7, this.sixth);
        CursorUtils.writeString(parcel, 8, this.seventh);
        CursorUtils.finishObjectHeader(parcel, beginObjectHeader);
    }
}
