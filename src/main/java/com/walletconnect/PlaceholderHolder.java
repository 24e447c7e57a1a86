/*
 * Declares an empty final class that has no members or state.
 */
package com.walletconnect;

public final class PlaceholderHolder {
}
