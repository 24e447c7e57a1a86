/*
 * A task bound to one activity. When run, it tells the host client's service that the activity
 * stopped, passing the activity wrapped in an ObjectWrapper with the inherited timestamp.
 */
package com.walletconnect;

import android.app.Activity;

public final class ActivityStopCallback extends BaseTask2 {
    public final ActivityLifecycleHost host;
    public final Activity activity;

    public ActivityStopCallback(ActivityLifecycleHost lifecycleHost, Activity activity2) {
        super(lifecycleHost.client, true);
        this.host = lifecycleHost;
        this.activity = activity2;
    }

    @Override
    public final void execute() {
        // The service is read when the task runs, not when it is constructed.
        ConditionalPropertyService conditionalPropertyService = this.host.client.service;
        Preconditions.h(conditionalPropertyService);
        conditionalPropertyService.onActivityStopped(new ObjectWrapper<>(this.activity), this.timestamp);
    }
}
