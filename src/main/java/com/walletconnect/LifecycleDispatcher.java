/*
 * Passes start, pause and stop on to every registered LifecycleTarget.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements LifecycleCallbacks {
    /**
     * The set is backed by a WeakHashMap, so a target drops out once nothing else references it;
     * this class keeps no strong reference.
     */
    public final Set<LifecycleTarget<?>> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void start() {
        // All three callbacks loop over the list that Chars.snapshot returns rather than over the
        // set itself.
        for (LifecycleTarget target : (ArrayList<LifecycleTarget>) Chars.snapshot(this.listeners)) {
            target.start();
        }
    }

    @Override
    public final void pause() {
        for (LifecycleTarget target : (ArrayList<LifecycleTarget>) Chars.snapshot(this.listeners)) {
            target.pause();
        }
    }

    @Override
    public final void stop() {
        for (LifecycleTarget target : (ArrayList<LifecycleTarget>) Chars.snapshot(this.listeners)) {
            target.stop();
        }
    }
}
