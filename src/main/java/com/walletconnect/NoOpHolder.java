/*
 * Empty final class with no fields or methods, so it holds nothing and does nothing.
 */
package com.walletconnect;

public final class NoOpHolder {
}
