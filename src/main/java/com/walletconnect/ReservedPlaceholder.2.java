package com.walletconnect;

/**
 * Declares no members, so it carries no state and defines no behavior.
 */
public final class ReservedPlaceholder {}
