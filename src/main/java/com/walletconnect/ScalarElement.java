/*
 * Holds a key scalar checked against its elliptic-curve domain: construction fails on null and on
 * any value outside 1 to n - 1, for example 0 or n itself.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class ScalarElement extends EcKeyParameters {
    public final BigInteger scalar;

    public ScalarElement(BigInteger bigInteger, EcDomain domain) {
        super(domain);
        if (bigInteger == null) {
            throw new NullPointerException("Scalar cannot be null");
        }
        if (bigInteger.compareTo(EcConstants.ONE) < 0 || bigInteger.compareTo(domain.n) >= 0) {
            throw new IllegalArgumentException("Scalar is not in the interval [1, n - 1]");
        }
        this.scalar = bigInteger;
    }
}
