package com.walletconnect;

/**
 * Empty final class with no fields or methods, so instances carry no state.
 */
public final class PlaceholderHolder4 {
}
