/*
 * Public key parsed from subject key info into key parameters. Equality and hashing use only the
 * algorithm id and the key bytes, and getEncoded rebuilds the subject public key info encoding
 * from those parameters.
 */
package com.walletconnect;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

public final class SubjectPublicKey implements PublicKey {
    /**
     * Being transient, the parameters are skipped by default Java serialisation.
     */
    public transient KeyParameters keyInfo;

    public SubjectPublicKey(SubjectKeyInfo info) throws IOException {
        this.keyInfo = (KeyParameters) KeyParameterFactory.createKey(info);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SubjectPublicKey)) {
            return false;
        }
        SubjectPublicKey subjectPublicKey = (SubjectPublicKey) obj;
        KeyParameters params = this.keyInfo;
        // Algorithm ids are compared as ints and key bytes by content, on cloned copies.
        return params.algorithm == subjectPublicKey.keyInfo.algorithm && Arrays.equals(ArrayUtils.cloneBytes(params.keyBytes), ArrayUtils.cloneBytes(subjectPublicKey.keyInfo.keyBytes));
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return WalletMapper.getAlgorithmName(this.keyInfo.algorithm);
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        // An encoding failure returns null instead of throwing.
        try {
            return CursorUtils.createSubjectPublicKeyInfo(this.keyInfo).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "X.509";
    }

    public final int hashCode() {
        KeyParameters params = this.keyInfo;
        int algorithm = params.algorithm;
        // For key-bytes hash h and algorithm a the result is h * 37 + a, built from the same two
        // values equals compares.
        return ArrayUtils.hashBytes(ArrayUtils.cloneBytes(params.keyBytes)) * 37 + algorithm;
    }
}
