/*
 * A class with no fields or methods of its own.
 */
package com.walletconnect;

public final class EmptyMarker3 {}
