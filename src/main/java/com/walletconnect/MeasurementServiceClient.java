/*
 * Client for the platform's measurement service. The constructor hands the superclass the context,
 * looper, binder holder, availability checker and both callbacks. The overrides supply the
 * interface descriptor, the start action and the minimum service APK version. asInterface turns
 * the bound IBinder into a callable interface.
 */
package com.walletconnect;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends GmsServiceClient {
    public MeasurementServiceClient(Context context, Looper looper, ClientCallbacks connectionCallbacks, ClientCallbacks connectionFailedListener) {
        super(context, looper, ServiceBinderHolder.getInstance(context), ApiAvailabilityChecker.INSTANCE, 93, connectionCallbacks, connectionFailedListener, null);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        IInterface service;
        // A null binder yields null. A binder in the same process returns its local implementation
        // through queryLocalInterface, and any other binder is wrapped in a
        // MeasurementServiceProxy.
        if (iBinder == null) {
            service = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            if (queryLocalInterface != null) {
                service = queryLocalInterface;
            } else {
                service = new MeasurementServiceProxy(iBinder);
            }
        }
        return service;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must stay identical to the descriptor queried in asInterface, or the local lookup finds
        // nothing and a proxy is always created.
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
}
