/*
 * Runs a measurement query later from captured arguments: it gets the client through the service,
 * checks the thread and readiness, then enqueues a QueryTask with the origin, name, a new query,
 * the internal flag and the callback.
 */
package com.walletconnect;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementEventRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final ResultCallback5 callback;
    public final String origin;
    public final String name;
    public final boolean includeInternal;

    public MeasurementEventRunnable(AppMeasurementDynamiteService service, ResultCallback5 callback, String origin, String name, boolean includeInternal) {
        this.service = service;
        this.callback = callback;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        MeasurementClient client = this.service.a.getClient();
        ResultCallback5 resultCallback5 = this.callback;
        String origin = this.origin;
        String name = this.name;
        boolean includeInternal = this.includeInternal;
        // Both checks come before the query is built, so a failing check stops the run before
        // anything is enqueued.
        client.checkThread();
        client.checkReady();
        Query query = client.createQuery(false);
        client.enqueue(new QueryTask(client, origin, name, query, includeInternal, resultCallback5));
    }
}
