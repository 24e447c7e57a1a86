/*
 * Queued task that asks the host's conditional property service for the user properties of an
 * origin and event name, with results going to the callback. If the task is cancelled instead, the
 * callback gets null, so the caller is still answered.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalPropertiesTask extends BaseTask2 {

    public final MeasurementHost service;

    public final String origin;

    public final String eventName;

    public final PropertyCallback callback;

    public ConditionalPropertiesTask(MeasurementHost facade, String origin, String eventName, PropertyCallback callback) {
        super(facade, true);
        this.service = facade;
        this.origin = origin;
        this.eventName = eventName;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        ConditionalPropertyService conditionalPropertyService = this.service.propertyService;
        // Fails at run time if the host has no property service by then.
        Intrinsics.checkNotNull(conditionalPropertyService);
        conditionalPropertyService.getConditionalUserProperties(this.origin, this.eventName, this.callback);
    }

    @Override
    public final void cancel() {
        this.callback.onResult(null);
    }
}
