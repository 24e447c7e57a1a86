/*
 * Declares an empty marker interface with no members.
 */
package com.walletconnect;

public interface EmptyMarker6 {}
