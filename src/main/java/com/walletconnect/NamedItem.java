/*
 * An Item that also exposes a Name through getName.
 */
package com.walletconnect;

public interface NamedItem extends Item {

    Name getName();
}
