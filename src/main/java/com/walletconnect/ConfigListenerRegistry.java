/*
 * Registers listeners for configuration changes and, separately, for lifecycle events.
 */
package com.walletconnect;

import android.content.res.Configuration;

public interface ConfigListenerRegistry {
    void addConfigurationListener(ConfigurationListener<Configuration> listener);

    void addLifecycleListener(LifecycleListener listener);
}
