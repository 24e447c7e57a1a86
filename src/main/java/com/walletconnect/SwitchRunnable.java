/*
 * Packs several unrelated deferred actions into one Runnable: the int type picks the action, and
 * target is cast to the class that action expects. Types 0, 2, 3 and 4 call a single method on
 * their target. Any other type treats the target as a pending service request: it logs the
 * intent's action as slow and completes the request's b field with null.
 */
package com.walletconnect;

import android.util.Log;

import androidx.activity.ComponentActivity;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import kotlin.jvm.internal.Intrinsics;

// Runs one of several small tasks on the target, chosen by type
public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * Type and target must match, because a target of the wrong class fails with
     * ClassCastException only when run is called.
     */
    public SwitchRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ((ComponentActivity) obj).invalidateOptionsMenu();
                return;
            case 1:
                EmptySupportDatabase emptySupportDatabase = (EmptySupportDatabase) obj;
                Intrinsics.checkNotNullParameter(emptySupportDatabase, "this$0");
                throw null;
            case 2:
                ((DashMediaSource) obj).A(false);
                return;
            case 3:
                ((PopupAnchorView) obj).l();
                return;
            case 4:
                s62 pendingTask = (s62) obj;
                pendingTask.b(false);
                return;
            default:
                hw7.a bindRequest = (hw7.a) obj;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + bindRequest.a.getAction() + " Releasing WakeLock.");
                bindRequest.b.d(null);
                return;
        }
    }
}
