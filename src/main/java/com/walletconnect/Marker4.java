/*
 * Declares no members, so implementing it adds only the type.
 */
package com.walletconnect;

public interface Marker4 {}
