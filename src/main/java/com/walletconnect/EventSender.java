/*
 * Runnable that asks the client's bound service to bundle one event for an app id. If the service
 * is not connected, or the remote call throws, it logs an error instead. Either way, the owner's
 * event store passes the result on to the callback.
 */
package com.walletconnect;

import android.os.RemoteException;

public final class EventSender implements Runnable {
    public final EventServiceClient client;
    public final RawEvent event;
    public final String appId;
    public final ResultCallback5 callback;

    public EventSender(EventServiceClient client, RawEvent rawEvent, String str, ResultCallback5 resultCallback) {
        this.appId = str;
        this.client = client;
        this.event = rawEvent;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        byte[] bundle = null;
        EventServiceClient client = this.client;
        try {
            EventService service = client.service;
            if (service == null) {
                Logger3 logger = ((ServiceHost) client.owner).logger;
                // The owner's logger must be initialized before its error channel is used.
                ServiceHost.checkInitialized(logger);
                logger.errors.log("Discarding data. Failed to send event to service to bundle");
            } else {
                bundle = service.bundleEvent(this.event, this.appId);
                // A service call is recorded only after bundling returns without throwing.
                client.recordServiceCall();
            }
        } catch (RemoteException e) {
            Logger3 logger = ((ServiceHost) client.owner).logger;
            ServiceHost.checkInitialized(logger);
            logger.errors.log(e, "Failed to send event to the service to bundle");
        } finally {
            // the callback always receives the result, null when nothing was bundled
            EventStore eventStore = ((ServiceHost) client.owner).eventStore;
            // The store must be active before a result can be delivered through it.
            ServiceHost.checkActive(eventStore);
            eventStore.deliverResult(this.callback, bundle);
        }
    }
}
