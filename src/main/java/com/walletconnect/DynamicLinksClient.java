/*
 * Client for the Firebase dynamic links service, built on GmsClient: it supplies the interface
 * descriptor, the start action and a minimum APK version, and turns a bound IBinder into a service
 * interface. The constructor passes its context, looper, settings and callbacks straight to the
 * superclass.
 */
package com.walletconnect;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class DynamicLinksClient extends GmsClient {
    public DynamicLinksClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 131, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public final boolean B() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // Reading the static field makes sure the stub class is initialized.
        int initFlag = DynamicLinksService.Stub.initFlag;
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when this process registered the descriptor;
        // if it returns nothing, or an object that is not a DynamicLinksService, calls go through
        // a Proxy over the binder.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.firebase.dynamiclinks.internal.IDynamicLinksService");
        return (localInterface == null || !(localInterface instanceof DynamicLinksService)) ? new DynamicLinksService.Stub.Proxy(iBinder) : (DynamicLinksService) localInterface;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.firebase.dynamiclinks.internal.IDynamicLinksService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.firebase.dynamiclinks.service.START";
    }
}
