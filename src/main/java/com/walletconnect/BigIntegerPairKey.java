/*
 * Holds two BigInteger pairs, an order, a cofactor and a bit count as final fields. The
 * constructor validates each pair array before unpacking it into separate x and y fields; order,
 * cofactor and bits are stored without any check.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class BigIntegerPairKey {
    public final BigInteger v1x;
    public final BigInteger v1y;
    public final BigInteger v2x;
    public final BigInteger v2y;
    public final BigInteger order;
    public final BigInteger cofactor;
    public final int bits;

    public BigIntegerPairKey(BigInteger[] bigIntegerArr, BigInteger[] bigIntegerArr2, BigInteger bigInteger, BigInteger bigInteger2, int i2) {
        requireTwoValues(bigIntegerArr, "v1");
        requireTwoValues(bigIntegerArr2, "v2");
        this.v1x = bigIntegerArr[0];
        this.v1y = bigIntegerArr[1];
        this.v2x = bigIntegerArr2[0];
        this.v2y = bigIntegerArr2[1];
        this.order = bigInteger;
        this.cofactor = bigInteger2;
        this.bits = i2;
    }

    public static void requireTwoValues(BigInteger[] bigIntegerArr, String str) {
        // An array of length 3, or one holding a null, throws IllegalArgumentException with the
        // given name, v1 or v2, in the message; a null array throws NullPointerException at length
        // instead.
        if (bigIntegerArr.length != 2 || bigIntegerArr[0] == null || bigIntegerArr[1] == null) {
            throw new IllegalArgumentException(MiscUtils.concatThree("'", str, "' must consist of exactly 2 (non-null) values"));
        }
    }
}
