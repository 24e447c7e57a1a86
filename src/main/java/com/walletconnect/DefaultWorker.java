/*
 * Both constructors pass the same c.t() result to BaseAdapter; the int argument of the second is
 * ignored.
 */
package com.walletconnect;

public final class DefaultWorker extends BaseAdapter implements AppSettingsProvider {
    public DefaultWorker() {
        super(com.google.android.gms.internal.measurement.c.t());
    }

    public DefaultWorker(int i) {
        super(com.google.android.gms.internal.measurement.c.t());
    }
}
