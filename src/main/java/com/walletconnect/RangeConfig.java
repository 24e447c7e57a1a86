/*
 * Holds a start and end index plus a new ConfigState built from the passed one, rather than the
 * passed object itself.
 */
package com.walletconnect;

public final class RangeConfig extends BaseConfig {
    public final int startIndex;
    public final int endIndex;
    public final ConfigState config;

    public RangeConfig(int start, int end, ConfigState config) {
        super(false);
        this.startIndex = start;
        this.endIndex = end;
        this.config = new ConfigState(config);
    }
}
