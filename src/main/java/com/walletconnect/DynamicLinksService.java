/*
 * Binder interface whose client-side Proxy sends one request to a remote service as transaction
 * code 1, carrying a callback binder and a string.
 */
package com.walletconnect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DynamicLinksService extends IInterface {
  void sendRequest(DynamicLinkCallbacks.CallbackStub dynamicInvocationHandler, String str) throws RemoteException;

  abstract class Stub extends Binder implements DynamicLinksService {
    public final static int defaultCode = 0;

    public static final class Proxy implements DynamicLinksService {
      public final IBinder remote;

      public Proxy(IBinder iBinder) {
        this.remote = iBinder;
      }

      @Override
      public final void sendRequest(DynamicLinkCallbacks.CallbackStub dynamicInvocationHandler, String str) throws RemoteException {
        // Both parcels come from the shared pool and are recycled in finally, even when transact
        // or readException throws.
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          // The interface descriptor is written first so that the receiving stub can verify which
          // interface the call targets.
          obtain.writeInterfaceToken("com.google.firebase.dynamiclinks.internal.IDynamicLinksService");
          obtain.writeStrongBinder(dynamicInvocationHandler);
          obtain.writeString(str);
          if (!this.remote.transact(1, obtain, obtain2, 0)) {
            int code = Stub.defaultCode;
          }
          // Rethrows any exception the remote side wrote into the reply; flags 0 made transact a
          // two-way call that waits for that reply.
          obtain2.readException();
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public final IBinder asBinder() {
        return this.remote;
      }
    }
  }
}
