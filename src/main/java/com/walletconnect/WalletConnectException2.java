/*
 * Checked exception type with no fields or members of its own.
 */
package com.walletconnect;

public final class WalletConnectException2 extends Exception {}
