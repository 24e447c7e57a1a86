/*
 * Records whether the app is in the foreground in shared pack state and refreshes it. On entering
 * the foreground when no registration existed beforehand, it submits an AssetPackRunnable to the
 * executor supplied by executorProvider. Each read and write of the state holds its monitor.
 */
package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AssetPackManager {
    public static final Logger2 logger = new Logger2("AssetPackManager");
    public final AssetPackStorage storage;
    public final ExecutorProvider downloadExecutor;
    public final PackStateRepository packState;
    public final ExecutorProvider executorProvider;

    public AssetPackManager(AssetPackStorage storage, ExecutorProvider downloadExecutor, PackStateRepository packStateRepository, ExecutorProvider executorProvider) {
        new Handler(Looper.getMainLooper());
        this.storage = storage;
        this.downloadExecutor = downloadExecutor;
        this.packState = packStateRepository;
        this.executorProvider = executorProvider;
    }

    public final void updateForeground(boolean foreground) {
        boolean registered;
        PackState packState = this.packState;
        // Registration is read in its own synchronized block before foreground changes, so the
        // later check sees the state from before refresh ran.
        synchronized (packState) {
            registered = packState.registration != null;
        }
        PackState packState2 = this.packState;
        synchronized (packState2) {
            packState2.foreground = foreground;
            packState2.refresh();
        }
        // Kick off background work only when entering the foreground without an earlier registration
        if (foreground && !registered) {
            ((Executor) this.executorProvider.get()).execute(new AssetPackRunnable(this));
        }
    }
}
