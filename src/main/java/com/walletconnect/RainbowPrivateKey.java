/*
 * PrivateKey for the "Rainbow" algorithm that keeps the two matrix/vector pairs, the vinegar index
 * array and the polynomial array as passed in, without copying them. equals and hashCode cover all
 * six parts. getEncoded wraps them in a KeyBundleSequence inside a PKCS#8 private key info under
 * OidRegistry.baseOid.
 */
package com.walletconnect;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

public final class RainbowPrivateKey
        implements PrivateKey
{
    public final short[][] matrixA;
    public final short[] vectorB;
    public final short[][] matrixC;
    public final short[] vectorD;
    public final int[] vinegarIndices;
    public final Polynomial[] polynomials;

    public RainbowPrivateKey(short[][] matrixA, short[] vectorB, short[][] matrixC, short[] vectorD, int[] vinegarIndices, Polynomial[] polynomials)
    {
        this.matrixA = matrixA;
        this.vectorB = vectorB;
        this.matrixC = matrixC;
        this.vectorD = vectorD;
        this.vinegarIndices = vinegarIndices;
        this.polynomials = polynomials;
    }

    public boolean equals(Object obj)
    {
        boolean isEqual = true;
        if (obj == null || !(obj instanceof RainbowPrivateKey))
        {
            return false;
        }
        RainbowPrivateKey key = (RainbowPrivateKey)obj;

        // Each comparison is combined with &=, so every part is checked even after a mismatch.
        isEqual &= ErrorMapper.equalsShortMatrix(matrixA, key.matrixA);
        isEqual &= ErrorMapper.equalsShortMatrix(matrixC, key.matrixC);
        isEqual &= ErrorMapper.equalsShortArray(vectorB, key.vectorB);
        isEqual &= ErrorMapper.equalsShortArray(vectorD, key.vectorD);
        isEqual &= Arrays.equals(vinegarIndices, key.vinegarIndices);

        // The length check must come before the loop, which indexes key.polynomials with this
        // array's indices.
        if (polynomials.length != key.polynomials.length)
        {
            return false;
        }
        for (int i = polynomials.length - 1; i >= 0; i--)
        {
            isEqual &= polynomials[i].equals(key.polynomials[i]);
        }

        return isEqual;
    }

    public int hashCode()
    {
        // hash starts from the polynomial count and is multiplied by 37 before each part is added.
        // For a count of 2 it becomes 2*37 plus the matrixA hash, then that times 37 plus the
        // vectorB hash, and so on.
        int hash = polynomials.length;
        hash *= 37;
        hash += ArrayUtils.hashShortMatrix(matrixA);
        hash *= 37;
        hash += ArrayUtils.hashShortArray(vectorB);
        hash *= 37;
        hash += ArrayUtils.hashShortMatrix(matrixC);
        hash *= 37;
        hash += ArrayUtils.hashShortArray(vectorD);
        hash *= 37;
        hash += ArrayUtils.hashIntArray(vinegarIndices);
        for (int i = polynomials.length - 1; i >= 0; i--)
        {
            hash = hash * 37 + polynomials[i].hashCode();
        }
        return hash;
    }

    public String getAlgorithm()
    {
        return "Rainbow";
    }

    public byte[] getEncoded()
    {
        byte[] encoded = null;

        KeyBundleSequence privKey = new KeyBundleSequence(matrixA, vectorB, matrixC, vectorD, vinegarIndices, polynomials);

        try
        {
            // If encoding throws IOException, the exception is dropped and getEncoded returns
            // null.
            PrivateKeyInfoWrapper pki = new PrivateKeyInfoWrapper(new AlgorithmIdentifier(OidRegistry.baseOid, NullParameters.instance), privKey, null, null);
            encoded = pki.getEncoded();
        }
        catch (IOException e)
        {
        }

        return encoded;
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

}
