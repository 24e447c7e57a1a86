/*
 * Task that asks the host's property service for the maximum user properties of one app id, with
 * results going to the callback; on failure the callback receives null.
 */
package com.walletconnect;

public final class GetMaxUserPropertiesTask extends BaseTask2 {
    public final PropertyCallback callback;
    public final String appId;
    public final MeasurementHost service;

    public GetMaxUserPropertiesTask(MeasurementHost host, String appId, PropertyCallback propertyCallback) {
        super(host, true);
        this.service = host;
        this.appId = appId;
        this.callback = propertyCallback;
    }

    @Override
    public final void run() {
        ConditionalPropertyService propertyService = this.service.propertyService;
        // The host's property service must already be set when the task runs; a null service fails
        // the check here.
        Requirements.checkNotNull(propertyService);
        String appId = this.appId;
        PropertyCallback callback = this.callback;
        propertyService.getMaxUserProperties(appId, callback);
    }

    @Override
    public final void fail() {
        this.callback.onFailure(null);
    }
}
