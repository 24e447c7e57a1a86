/*
 * Binder interface whose single call turns a wrapped object and scanner options into a
 * BarcodeScanner.
 */
package com.walletconnect;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteTransactionService extends IInterface {
    BarcodeScanner sendRequest(ObjectWrapper objectWrapper, BarcodeScannerOptions barcodeScannerOptions) throws RemoteException;
}
