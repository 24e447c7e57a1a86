/*
 * Marker interface adding no members to ResourceHandle.
 */
package com.walletconnect;

public interface ManagedResource extends ResourceHandle {}
