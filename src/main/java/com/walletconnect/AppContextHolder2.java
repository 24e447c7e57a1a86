/*
 * Process-wide holder of a ComponentRegistry, reached through a static instance guarded by LOCK.
 * getContext and getComponent look components up in that registry, after precondition checks that
 * the instance is set and that this holder is still the current one.
 */
package com.walletconnect;

import android.content.Context;

public final class AppContextHolder2 {

    public static final Object LOCK = new Object();
    public static AppContextHolder2 instance;
    public ComponentRegistry componentRegistry;

    public static AppContextHolder2 getInstance() {
        synchronized (LOCK) {
            Preconditions.j(
                "MlKitContext has not been initialized",
                instance != null
            );
            AppContextHolder2 instance = AppContextHolder2.instance;
            Preconditions.checkNotNull(instance);
            return instance;
        }
    }

    public final Context getContext() {
        return getComponent(Context.class);
    }

    public final <T> T getComponent(Class<T> componentType) {
        // The condition compares against the static field, so a holder that was replaced or
        // cleared no longer matches.
        Preconditions.j(
            "MlKitContext has been deleted",
            instance == this
        );
        ComponentRegistry componentRegistry = this.componentRegistry;
        Preconditions.checkNotNull(componentRegistry);
        return componentRegistry.get(componentType);
    }


}
