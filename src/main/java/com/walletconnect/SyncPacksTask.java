/*
 * BaseTask that, when executed, asks the bound SyncService to sync the manager's app id with the
 * encoded packs map. It passes a PackSyncCallback wrapping the manager and the second callback. A
 * RemoteException is logged and reported to that same callback as a RuntimeException.
 */
package com.walletconnect;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class SyncPacksTask extends BaseTask {

    public final PackSyncManager owner;

    public final Map packs;

    public final SyncCallback callback;

    /**
     * The first callback goes to BaseTask, and the second is the one execute reports to.
     */
    public SyncPacksTask(PackSyncManager owner, SyncCallback callback, HashMap packs, SyncCallback callback2) {
        super(callback);

        this.owner = owner;

        this.packs = packs;

        this.callback = callback2;
    }

    @Override // com.walletconnect.BaseTask
    public final void execute() {
        SyncCallback task = this.callback;

        PackSyncManager packSyncManager = this.owner;

        try {
            ((SyncService) packSyncManager.connection.service).syncPacks(packSyncManager.appId, PackSyncManager.encodePacks(this.packs), new PackSyncCallback(packSyncManager, task));
        } catch (RemoteException e) {
            PackSyncManager.LOG.error(e, "syncPacks");

            task.onFailure(new RuntimeException(e));
        }
    }
}
