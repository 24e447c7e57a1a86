/*
 * Parcelable holder of a key, a value and an int. It is written as a headed object with field ids
 * 1, 2 and 3, and any reader of the parcel has to use the same ids.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableToken extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ParcelableToken> CREATOR = new ParcelableTokenCreator();

  public final String key;

  public final String value;

  public final int flags;

  /**
   * The argument order is key, flags, value, which differs from the order the fields are declared
   * in.
   */
  public ParcelableToken(String key, int flags, String value) {
    this.key = key;
    this.value = value;
    this.flags = flags;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int headerStart = CursorUtils.beginObjectHeader(dest, 20293);
    CursorUtils.writeString(dest, 1, this.key);
    CursorUtils.writeString(dest, 2, this.value);
    CursorUtils.writeInt(dest, 3, this.flags);
    CursorUtils.finishObjectHeader(dest, headerStart);
  }
}
