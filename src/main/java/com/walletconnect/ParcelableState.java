/*
 * Parcelable state with six int settings, an enabled flag and a label, written as a header-framed
 * object whose fields carry the numeric ids 2 to 9. CREATOR handles reading. The no-argument
 * constructor leaves the ints at 0, enabled false and label null.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelableCreator();
    public String label;
    public int categoryId;
    public int pageSize;
    public int pageCount;
    public int timeoutSeconds;
    public int retryCount;
    public int maxItems;
    public boolean enabled;

    public ParcelableState(int categoryId,
            int pageSize,
            int pageCount,
            int timeoutSeconds,
            int retryCount,
            int maxItems,
            boolean enabled,
            String label) {

        this.categoryId = categoryId;
        this.pageSize = pageSize;
        this.pageCount = pageCount;
        this.timeoutSeconds = timeoutSeconds;
        this.retryCount = retryCount;
        this.maxItems = maxItems;
        this.enabled = enabled;
        this.label = label;
    }

    public ParcelableState() {
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        // The value returned by beginObjectHeader must be passed to finishObjectHeader once every
        // field has been written.
        int beginObjectHeader = CursorUtils.beginObjectHeader(out, 20293);
        CursorUtils.writeInt(out, 2, this.categoryId);
        CursorUtils.writeInt(out, 3, this.pageSize);
        CursorUtils.writeInt(out, 4, this.pageCount);
        CursorUtils.writeInt(out, 5, this.timeoutSeconds);
        CursorUtils.writeInt(out, 6, this.retryCount);
        CursorUtils.writeInt(out, 7, this.maxItems);
        CursorUtils.writeBoolean(out, 8, this.enabled);
        CursorUtils.writeString(out, 9, this.label);
        CursorUtils.finishObjectHeader(out, beginObjectHeader);
    }
}
