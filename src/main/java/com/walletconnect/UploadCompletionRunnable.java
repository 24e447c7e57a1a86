/*
 * Runnable that finishes one service start. It asks the helper to stop the service for its start
 * id and, only when that returns true, logs and completes the wakeful intent it carries; otherwise
 * the intent is left uncompleted.
 */
package com.walletconnect;

import android.content.Intent;

public final class UploadCompletionRunnable implements Runnable {
    public final Logger3 logger;
    public final MeasurementService service;
    public final int startId;
    public final Intent intent;

    public UploadCompletionRunnable(MeasurementService measurementService, int i, Logger3 logger3, Intent intent) {
        this.service = measurementService;
        this.startId = i;
        this.logger = logger3;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementService measurementService = this.service;
        // The service's helper field is cast to WakefulHelper, so a helper of another type throws
        // a ClassCastException here.
        WakefulHelper wakefulHelper = (WakefulHelper) measurementService.helper;
        int i = this.startId;
        if (wakefulHelper.stopSelfResult(i)) {
            Logger3 logger3 = this.logger;
            Logger2 logger2 = logger3.log;
            logger2.logWithId(i, "Local AppMeasurementService processed last upload request. StartId");
            Logger2 logger = measurementService.getLogger().log;
            logger.logInfo("Completed wakeful intent.");
            wakefulHelper.completeWakefulIntent(this.intent);
        }
    }
}
