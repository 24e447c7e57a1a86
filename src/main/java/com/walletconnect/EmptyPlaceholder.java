package com.walletconnect;

/**
 * Has no members beyond the default constructor.
 */
public final class EmptyPlaceholder {
}
