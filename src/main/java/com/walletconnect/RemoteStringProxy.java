/*
 * A client-side binder proxy: each call builds a request parcel, sends it under a fixed
 * transaction code, reads one value from the reply and recycles the reply.
 */
package com.walletconnect;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteStringProxy extends RemoteProxy implements RemoteStringService {
    public RemoteStringProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override // com.walletconnect.RemoteStringService
    public final String getLabel() throws RemoteException {
        Parcel request = obtainParcel();
        Parcel reply = transactAndReadReply(request, 1);
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override // com.walletconnect.RemoteStringService
    public final boolean isEnabled() throws RemoteException {
        Parcel request = obtainParcel();
        int i = ParcelHelper.marker;
        request.writeInt(1);
        Parcel reply = transactAndReadReply(request, 2);
        // Any nonzero int in the reply counts as true; only 0 gives false.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
}
