/*
 * Declares whether an auth client is available and a getter for that client.
 */
package com.walletconnect;

public interface AuthClientProvider {
  boolean isAvailable();

  com.google.android.gms.internal.auth.i getClient();
}
