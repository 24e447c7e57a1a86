package com.walletconnect;

/**
 * Stateless final class with one no-argument constructor and no members.
 */
public final class ReservedPlaceholder
{
    public ReservedPlaceholder() {
        super();
    }
}
