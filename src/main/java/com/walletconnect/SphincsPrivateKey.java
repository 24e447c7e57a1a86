/*
 * Java PrivateKey built from a PrivateKeyInfo. The constructor keeps the info's attributes, the
 * tree-digest algorithm from the key parameters and the decoded key object. equals and hashCode
 * use that algorithm and copies of the key payload. getEncoded rebuilds PKCS#8 bytes, either
 * through KeyUtils when the decoded key has attributes, or by assembling the algorithm identifier
 * and octet string itself. The fields are transient, so default Java serialization skips them.
 */
package com.walletconnect;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class SphincsPrivateKey
        implements PrivateKey, Key
{
    public transient Asn1Object algorithmParams;
    public transient BinaryPayloadMessage privateKeyData;
    public transient Encoder publicKeyParams;

    public SphincsPrivateKey(
            PrivateKeyInfo keyInfo)
            throws IOException
    {
        this.algorithmParams = keyInfo.attributes;
        // Despite its name this field holds the tree-digest algorithm taken from the key
        // parameters, not public-key data.
        this.publicKeyParams = SphincsKeyParams.parseKeyParams(keyInfo.privateKeyAlgorithm.parameters).treeDigest.algorithm;
        // Throws ClassCastException if the decoded object is not a BinaryPayloadMessage.
        this.privateKeyData = (BinaryPayloadMessage)ObjectDecoder.decodeObject(keyInfo);
    }

    public boolean equals(
            Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof SphincsPrivateKey)
        {
            SphincsPrivateKey other = (SphincsPrivateKey)o;

            // Two keys are equal only if the digest algorithms match and the payload copies hold
            // the same bytes.
            return this.publicKeyParams.matches(other.publicKeyParams) && Arrays.equals(ArrayUtils.cloneBytes(this.privateKeyData.payload), ArrayUtils.cloneBytes(other.privateKeyData.payload));
        }

        return false;
    }

    /**
     * Returns SPHINCS-256 as the algorithm.
     */
    public String getAlgorithm()
    {
        return "SPHINCS-256";
    }

    public byte[] getEncoded()
    {
        try
        {
            Asn1Encodable privateKeyInfo;
            // With attributes on the decoded key, KeyUtils builds the structure; otherwise it is
            // built here from the digest algorithm, a copy of the payload and the stored
            // attributes.
            if (privateKeyData.attributes != null)
            {
                privateKeyInfo = KeyUtils.encodePrivateKeyInfo(privateKeyData, algorithmParams);
            }
            else
            {
                AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(OidRegistry.extensionOids, new SphincsKeyParams(new AlgorithmIdentifier(this.publicKeyParams)));

                privateKeyInfo = new PrivateKeyInfo(algorithmIdentifier, new DerOctetString(ArrayUtils.cloneBytes(this.privateKeyData.payload)), algorithmParams, null);
            }

            return privateKeyInfo.getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure returns null rather than throwing, so callers must handle a null
            // result.
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        // Sums the digest hash and 37 times the payload hash, from the same two parts that equals
        // compares.
        return this.publicKeyParams.hashCode() + ArrayUtils.hashByteArray(ArrayUtils.cloneBytes(this.privateKeyData.payload)) * 37;
    }
}
