/*
 * Parcelable pair of an int value and an enabled flag. Two instances are equal only when both
 * fields match. writeToParcel writes value under id 2 and enabled under id 3 between beginHeader
 * and finishHeader calls.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableSettings extends AbstractSafeParcelable {
    /**
     * Android requires a public static CREATOR on Parcelable classes so it can rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelableSettingsCreator();
    public int value;
    public boolean enabled;

    /**
     * The no-argument constructor leaves value at 0 and enabled at false.
     */
    public ParcelableSettings() {
    }

    public ParcelableSettings(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ParcelableSettings)) {
            return false;
        } else {
            ParcelableSettings other = (ParcelableSettings) o;
            return this.value == other.value && ObjectEquality.equal(this.enabled, other.enabled);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the boxed value and enabled together, which is consistent with equals comparing
        // both fields.
        return Arrays.hashCode(new Object[]{value, enabled});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header returned by beginHeader is passed to finishHeader after both fields are
        // written, so every field write must stay between these two calls.
        int header = CursorUtils.beginHeader(parcel, 20293);
        CursorUtils.writeInt(parcel, 2, this.value);
        CursorUtils.writeBoolean(parcel, 3, this.enabled);
        CursorUtils.finishHeader(parcel, header);
    }
}
