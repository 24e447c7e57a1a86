/*
 * Abstract Binder base for a RemoteStringService, whose INTERFACE_VERSION constant is always zero.
 */
package com.walletconnect;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements RemoteStringService, IInterface {
    public static final int INTERFACE_VERSION;

    static {
        INTERFACE_VERSION = 0;
    }
}
