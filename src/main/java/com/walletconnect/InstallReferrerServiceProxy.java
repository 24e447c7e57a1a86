/*
 * Client-side binder proxy for the install referrer service. getInstallReferrer writes the given
 * bundle into a request parcel and sends it as transaction code 1. It then reads a Bundle from the
 * reply and recycles the reply before returning the bundle.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class InstallReferrerServiceProxy extends BaseBinderProxy implements InstallReferrerService {
    public InstallReferrerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) {
        Parcel request = obtainRequest();
        ParcelHelper.writeParcelable(request, bundle);
        Parcel reply = transact(request, 1);
        Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle2;
    }
}
