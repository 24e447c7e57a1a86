/*
 * Marker implementation of ElementValue with no members of its own.
 */
package com.walletconnect;

public final class NoOpMarker implements ElementValue {
}
