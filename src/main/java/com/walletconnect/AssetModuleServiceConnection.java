/*
 * Runs when the asset-module service binds. It turns the returned binder into the service
 * interface and stores it on the shared client. It then registers the client's death recipient,
 * ends the binding state and runs the tasks queued while binding.
 */
package com.walletconnect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AssetModuleServiceConnection extends ServiceTask {

    public final IBinder binder;

    public final ServiceConnectionCallback helper;

    public AssetModuleServiceConnection(ServiceConnectionCallback helper, IBinder binder) {
        super();
        this.helper = helper;
        this.binder = binder;
    }

    @Override
    public final void connect() {
        IBinder iBinder = this.binder;
        AssetModuleService service;
        if (iBinder == null) {
            service = null;
        } else {
            IInterface local = iBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
            // A binder from the same process gives its local object directly, while a remote one
            // is wrapped in a proxy that sends calls over the binder.
            service = local instanceof AssetModuleService ? (AssetModuleService) local : new AssetModuleServiceProxy(iBinder);
        }
        this.helper.client.service = service;
        ServiceClient client = this.helper.client;
        client.logger.debug("linkToDeath");
        try {
            client.service.asBinder().linkToDeath(client.deathRecipient, 0);
        } catch (RemoteException e) {
            // A failed link is only logged, so the queued tasks below still run.
            client.logger.error(e, "linkToDeath failed", new Object[0]);
        }
        client.binding = false;
        // Queued tasks run in order on this thread, and the queue is then cleared so that none
        // runs twice.
        for (Runnable task : (ArrayList<Runnable>) client.pendingTasks) {
            task.run();
        }
        client.pendingTasks.clear();
    }
}
