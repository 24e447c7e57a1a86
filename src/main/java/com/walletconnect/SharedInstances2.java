/*
 * Holds one EllipticCurve, read from a shared lazy value when this class initializes.
 */
package com.walletconnect;

public final class SharedInstances2 {
    public static final EllipticCurve shared = (EllipticCurve) SharedLazies.ellipticCurve.getValue();
}
