/*
 * A Parcelable record with a label, a URI and a count. writeToParcel writes them inside an object
 * header with field ids 2, 3 and 4, and CREATOR handles the reverse direction.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableItem2> CREATOR = new ParcelableItem2Creator();

    public String label;
    public String uri;
    public int count;

    /**
     * Leaves label and uri null and count 0.
     */
    public ParcelableItem2() {
    }

    /**
     * The argument order (label, count, uri) differs from the field order.
     */
    public ParcelableItem2(String label,
                           int count,
                           String uri) {
        this.label = label;
        this.uri = uri;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishObjectHeader after every field is
        // written.
        int headerPosition = CursorUtils.beginObjectHeader(parcel, 20293);
        // The field ids 2, 3 and 4 tag each value in the parcel, so changing them changes the
        // written format.
        CursorUtils.writeString(parcel, 2, label);
        CursorUtils.writeString(parcel, 3, uri);
        CursorUtils.writeInt(parcel, 4, count);
        CursorUtils.finishObjectHeader(parcel, headerPosition);
    }
}
