/*
 * An operator typed on StreamSource.PeriodId with zero default flags.
 */
package com.walletconnect;

public final class BaseRequestHolder extends AbstractOperator<StreamSource.PeriodId> {
    public static final int DEFAULT_FLAGS = 0;

    public final class Slot {
    }
    static {
        new StreamSource.PeriodId(new Object());
    }
}
