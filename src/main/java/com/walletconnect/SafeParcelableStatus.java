/*
 * A Parcelable record of an enabled flag, a name and two ints, mode and level. Each int is stored
 * as its ordinal helper's result minus one. writeToParcel writes the four values as fields 1 to 4
 * inside one header.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelableStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SafeParcelableStatus> CREATOR = new SafeParcelableStatusCreator();
    public final boolean enabled;
    public final String name;
    public final int mode;
    public final int level;

    public SafeParcelableStatus(int transport, int capability, String name, boolean enabled) {
        this.enabled = enabled;
        this.name = name;
        this.mode = CursorUtils.ordinalOf(transport) - 1;
        this.level = ErrorMapper.ordinalOf(capability) - 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // finishHeader takes the position returned by beginHeader, so every field write must stay
        // between these two calls.
        int start = CursorUtils.beginHeader(out, 20293);
        CursorUtils.writeBoolean(out, 1, this.enabled);
        CursorUtils.writeString(out, 2, this.name);
        CursorUtils.writeInt(out, 3, this.mode);
        CursorUtils.writeInt(out, 4, this.level);
        CursorUtils.finishHeader(out, start);
    }
}
