/*
 * Carries a name, three boolean flags and a Context across a Parcel. The constructor receives the
 * Context as an IBinder and unwraps it through ObjectWrapper. writeToParcel wraps it again and
 * writes all five fields under numeric ids inside one header block, and CREATOR rebuilds the
 * object on the reading side.
 */
package com.walletconnect;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class WalletServiceParcel extends AbstractSafeParcelable {
   public static final Parcelable.Creator<WalletServiceParcel> CREATOR = new WalletServiceParcelCreator();
   public final boolean active;
   public final Context context;
   public final boolean enabled;
   public final String name;
   public final boolean shouldRetry;

   public WalletServiceParcel(String name, boolean enabled, boolean active, IBinder binder, boolean shouldRetry) {
      this.name = name;
      this.enabled = enabled;
      this.active = active;
      this.context = (Context)ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(binder));
      this.shouldRetry = shouldRetry;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // finishHeader needs the position returned by beginHeader, so every field write must sit
      // between these two calls.
      int headerPosition = CursorUtils.beginHeader(parcel, 20293);
      CursorUtils.writeString(parcel, 1, this.name);
      CursorUtils.writeBoolean(parcel, 2, this.enabled);
      CursorUtils.writeBoolean(parcel, 3, this.active);
      // A fresh wrapper around the Context is written, mirroring the unwrap done in the
      // constructor.
      CursorUtils.writeParcelable(parcel, 4, new ObjectWrapper<>(this.context));
      CursorUtils.writeBoolean(parcel, 5, this.shouldRetry);
      CursorUtils.finishHeader(parcel, headerPosition);
   }
}
