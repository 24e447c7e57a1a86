/*
 * Empty Marker implementation with no state or behavior of its own.
 */
package com.walletconnect;

public final class PlaceholderMarker2 implements Marker {
}
