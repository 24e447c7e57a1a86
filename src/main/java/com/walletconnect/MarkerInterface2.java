package com.walletconnect;

/**
 * Empty interface with no members; implementing it adds only a type.
 */
public interface MarkerInterface2 {
}
