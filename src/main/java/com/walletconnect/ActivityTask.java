/*
 * Wraps one of two calls on the measurement host's conditional property service as a task, picked
 * by the variant each constructor fixes: variant 1 reports a paused activity with the task's
 * timestamp, and variant 0 requests the current screen class for a callback. When disposed, a
 * variant 0 task hands null to its callback, and a variant 1 task does nothing.
 */
package com.walletconnect;

import android.app.Activity;

public final class ActivityTask extends BaseTask2 {
    public final int variant;
    public final Object source;
    public final Object target;

    public ActivityTask(ActivityPauseHost host, Activity activity) {
        super(host.measurementHost, true);
        this.variant = 1;
        this.source = host;
        this.target = activity;
    }

    public ActivityTask(MeasurementHost measurementHost, PropertyCallback callback) {
        super(measurementHost, true);
        this.variant = 0;
        this.source = measurementHost;
        this.target = callback;
    }

    @Override
    public final void execute() {
        // Any variant other than 0 takes the pause branch, so there source must be an
        // ActivityPauseHost and target an Activity.
        switch (this.variant) {
            case 0: {
                ConditionalPropertyService conditionalPropertyService = ((MeasurementHost) this.source).service;
                Preconditions.checkNotNull(conditionalPropertyService);
                conditionalPropertyService.getCurrentScreenClass((PropertyCallback) this.target);
                return;
            }
            default: {
                ConditionalPropertyService conditionalPropertyService2 = ((ActivityPauseHost) this.source).measurementHost.service;
                Preconditions.checkNotNull(conditionalPropertyService2);
                Activity activity = (Activity) this.target;
                conditionalPropertyService2.onActivityPaused(new ObjectWrapper<>(activity), this.timestamp);
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                ((PropertyCallback) this.target).receive(null);
                return;
            default:
                return;
        }
    }
}
