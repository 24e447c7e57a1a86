/*
 * Fixes the type code of every subclass at 6 and defaults isOptional to false; subclasses supply
 * count, timestamp and flags.
 */
package com.walletconnect;

public abstract class AbstractPrimitiveType extends BasePrimitive {
    public abstract int getCount();

    public abstract long getTimestamp();

    public abstract boolean isEnabled();

    public abstract boolean isVisible();

    public boolean isOptional() {
        return false;
    }

    @Override
    public final int getTypeCode() {
        return 6;
    }
}
