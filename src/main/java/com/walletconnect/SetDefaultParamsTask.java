/*
 * Task that, when executed, reads the host's property service, passes it to Preconditions.h, and
 * then hands it the stored Bundle as default event parameters. The constructor passes true to
 * BaseTask2.
 */
package com.walletconnect;

import android.os.Bundle;

public final class SetDefaultParamsTask extends BaseTask2 {
    public final MeasurementHost host;
    public final Bundle parameters;

    public SetDefaultParamsTask(MeasurementHost measurementHost, Bundle bundle) {
        super(measurementHost, true);
        this.host = measurementHost;
        this.parameters = bundle;
    }

    @Override
    public final void execute() {
        ConditionalPropertyService propertyService = this.host.propertyService;
        Preconditions.h(propertyService);
        propertyService.setDefaultEventParameters(this.parameters);
    }
}
