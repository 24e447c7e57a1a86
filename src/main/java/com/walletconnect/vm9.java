/*
 * The constructor records moduleName and ensures the shared ko9.a exists. It then passes two
 * callbacks to dw3.b, one wrapping this and one calling moduleSource.a, and, when moduleName is a
 * key of the static table b, passes the mapped value to DynamiteModule.d.
 */
package com.walletconnect;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class vm9 {
    public static final ea8 b = ea8.a(1, new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
    public final String a;

    public vm9(final Context context, final j46 moduleSource, final String moduleName) {
        new HashMap();
        new HashMap();
        context.getPackageName();
        pp0.a(context);
        // Locking on ko9.class means concurrent constructors create at most one ko9.
        synchronized (ko9.class) {
            if (ko9.a == null) {
                ko9.a = new ko9();
            }
        }
        this.a = moduleName;
        dw3.a();
        dw3.b(new h48(1, this));
        dw3.a();
        Callable callable = moduleSource::a;
        dw3.b(callable);
        ea8 modules = b;
        if (modules.containsKey(moduleName)) {
            DynamiteModule.d(context, (String) modules.get(moduleName), false);
        }
    }
}
