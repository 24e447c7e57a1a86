/*
 * Keeps one process-wide ServiceConnector, created lazily under a lock, and declares the bind and
 * unbind operations that subclasses implement.
 */
package com.walletconnect;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

public abstract class ServiceBinderHolder {
    public static final Object lock = new Object();
    public static ServiceConnector service;
    public static HandlerThread handlerThread;

    public static ServiceConnector getInstance(Context context) {
        synchronized (lock) {
            if (service == null) {
                // The first caller's application context and main looper are used; later calls
                // return the same instance whatever context they pass.
                service = new ServiceConnector(context.getApplicationContext(), context.getMainLooper());
            }
        }

        return service;
    }

    public abstract boolean bind(ComponentKey componentKey, ServiceConnection serviceConnection, String packageName, Executor executor);
    public abstract void unbind(ComponentKey componentKey, ServiceConnection serviceConnection);
}
