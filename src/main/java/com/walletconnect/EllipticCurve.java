/*
 * Elliptic curve contract: group order, generator point, and building points from coordinates or
 * encoded bytes.
 */
package com.walletconnect;

import java.math.BigInteger;

import org.kethereum.crypto.impl.ec.EllipticCurvePoint;

public interface EllipticCurve {

    BigInteger getOrder();

    EllipticCurvePoint createPoint(
            BigInteger x,
            BigInteger y);

    EllipticCurvePoint getGenerator();

    EllipticCurvePoint decodePoint(byte[] encoded);
}
