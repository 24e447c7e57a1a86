/*
 * Descriptor that also exposes a name, a type and an enabled flag.
 */
package com.walletconnect;

public interface ItemDescriptor extends Descriptor {
    za4 getName();

    Type2 getType();

    boolean isEnabled();
}
