/*
 * Runs one of two deferred actions against a host's service, chosen by which constructor built the
 * task. The Bundle constructor sets mode 0, and execute then passes the bundle with the inherited
 * timestamp to setConditionalUserProperty. The LifecycleCallbacks constructor sets mode 1, and
 * execute then reports the activity, wrapped, with the inherited elapsedRealtime to
 * onActivityDestroyed. The service is checked for null when execute runs, not when the task is
 * built.
 */
package com.walletconnect;

import android.app.Activity;
import android.os.Bundle;

public final class AnalyticsCallbackTask extends BaseTask2 {
    public final Object mContext;
    public final int mMode;
    public final Object mWrappedCallback;

    public AnalyticsCallbackTask(MeasurementHost measurementHost, Bundle bundle) {
        super(measurementHost, true);
        this.mMode = 0;
        this.mWrappedCallback = measurementHost;
        this.mContext = bundle;
    }

    public AnalyticsCallbackTask(LifecycleCallbacks callbacks, Activity activity) {
        super(callbacks.host, true);
        this.mMode = 1;
        this.mContext = activity;
        this.mWrappedCallback = callbacks;
    }

    @Override
    public final void execute() {
        // Mode 0 reads the service directly from the MeasurementHost, and any other mode reaches
        // it through the callbacks' host. The casts below are valid only because each constructor
        // sets mMode together with matching field types.
        switch (this.mMode) {
            case 0:
                ConditionalPropertyService service = ((MeasurementHost) this.mWrappedCallback).service;
                Preconditions.checkNotNull(service);
                service.setConditionalUserProperty((Bundle) this.mContext, this.timestamp);
                return;
            default:
                LifecycleCallbacks callbacks = (LifecycleCallbacks) this.mWrappedCallback;
                ConditionalPropertyService service2 = callbacks.host.service;
                Preconditions.checkNotNull(service2);
                Activity activity = (Activity) this.mContext;
                service2.onActivityDestroyed(new ValueWrapper<>(activity), this.elapsedRealtime);
                return;
        }
    }
}
