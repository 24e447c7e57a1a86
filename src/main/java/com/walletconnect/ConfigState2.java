/*
 * A serializable configuration snapshot whose only constructor sets the default primary and
 * secondary config values and the standard options. The fields are final, so every instance keeps
 * these defaults.
 */
package com.walletconnect;

import java.io.Serializable;

public final class ConfigState2 implements Serializable {
    public final PrimaryConfig.Value primaryConfig;
    public final SecondaryConfig.Value secondaryConfig;
    public final Options<?> options;

    public ConfigState2() {
        PrimaryConfig.Value primary = PrimaryConfig.Value.DEFAULT;
        SecondaryConfig.Value secondary = SecondaryConfig.Value.DEFAULT;
        Options.Standard defaultOptions = Options.Standard.INSTANCE;
        this.primaryConfig = primary;
        this.secondaryConfig = secondary;
        this.options = defaultOptions;
    }
}
