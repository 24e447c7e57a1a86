/*
 * Client-side Binder proxy that asks a remote creator service for a barcode detector. It writes
 * the wrapped object and the settings into a Parcel, sends transaction code 1 and turns the
 * returned binder into a BarcodeDetector, or null when the reply holds no binder.
 */
package com.walletconnect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BarcodeDetectorCreatorProxy extends RemoteProxy implements BarcodeDetectorCreator {
    public BarcodeDetectorCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator", 2);
    }

    @Override
    public final BarcodeDetector newBarcodeDetector(ObjectWrapper objectWrapper, ParcelableSettings parcelableSettings) throws RemoteException {
        int i = ParcelFlags.DEFAULT;
        Parcel data = obtainParcel();
        data.writeStrongBinder(objectWrapper);
        // The 1 is the usual AIDL marker saying a non-null parcelable follows, and the settings
        // are flattened right after it.
        data.writeInt(1);
        parcelableSettings.writeToParcel(data, 0);
        Parcel reply = transact(data, 1);
        IBinder binder = reply.readStrongBinder();
        BarcodeDetector barcodeDetector = null;
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            // An in-process implementation is used directly; otherwise the remote binder is
            // wrapped in a new proxy.
            barcodeDetector = localInterface instanceof BarcodeDetector ? (BarcodeDetector) localInterface : new BarcodeDetector(binder);
        }
        reply.recycle();
        return barcodeDetector;
    }
}
