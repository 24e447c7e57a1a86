/*
 * Final class with no members beyond the implicit default constructor.
 */
package com.walletconnect;

public final class EmptyMarker5 {
}
