/*
 * Interface that adds no members to Marker; it only tags implementing types.
 */
package com.walletconnect;

public interface ExtendedMarker extends Marker {
}
