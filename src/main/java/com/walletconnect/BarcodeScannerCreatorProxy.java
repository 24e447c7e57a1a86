/*
 * Client-side binder proxy for the ML Kit barcode scanner creator interface. sendRequest writes a
 * wrapped object and scanner options into a parcel, sends transaction code 1 and turns the
 * returned binder into a BarcodeScanner.
 */
package com.walletconnect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BarcodeScannerCreatorProxy extends RemoteProxy implements RemoteTransactionService {
    public BarcodeScannerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator", 2);
    }

    @Override // com.walletconnect.RemoteTransactionService
    public final BarcodeScanner sendRequest(ObjectWrapper objectWrapper, BarcodeScannerOptions barcodeScannerOptions) throws RemoteException {
        Parcel data = obtainData();
        data.writeStrongBinder(objectWrapper);
        // Standard AIDL marker saying that a non-null parcelable follows, so the options must not
        // be null here.
        data.writeInt(1);
        barcodeScannerOptions.writeToParcel(data, 0);
        Parcel reply = transact(data, 1);
        IBinder binder = reply.readStrongBinder();
        BarcodeScanner barcodeScanner;
        // A null binder in the reply yields a null scanner rather than an exception.
        if (binder == null) {
            barcodeScanner = null;
        } else {
            // Prefer the local implementation when the binder lives in this process
            IInterface localInterface = binder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
            barcodeScanner = localInterface instanceof BarcodeScanner ? (BarcodeScanner) localInterface : new BarcodeScanner(binder);
        }
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return barcodeScanner;
    }
}
