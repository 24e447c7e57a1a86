/*
 * Gives certificate bytes value-based identity. The hash is computed once from the constructor's
 * array. Equality against any cz9 checks that hash first and then compares bytes. Subclasses
 * supply the bytes through getCertificateBytes.
 */
package com.walletconnect;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateIdentity extends vy9 {
    public final int cachedHash;

    public CertificateIdentity(byte[] certificate) {
        // The array is hashed but not kept, and only the result of the length test goes to oy4.b.
        oy4.b(certificate.length == 25);
        this.cachedHash = Arrays.hashCode(certificate);
    }

    public static byte[] toIso88591Bytes(String str) {
        try {
            // ISO-8859-1 is a required charset on every Java platform.
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override // com.walletconnect.cz9
    public final int c() {
        return this.cachedHash;
    }

    public abstract byte[] getCertificateBytes();

    @Override // com.walletconnect.cz9
    public final rt2 d() {
        return new sk4<>(getCertificateBytes());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof cz9)) {
            try {
                cz9 other = (cz9) obj;
                // A hash mismatch rejects without calling d(). Only a match calls d(), which may
                // throw RemoteException, and compares the bytes.
                if (other.c() == this.cachedHash) {
                    rt2 wrapper = other.d();
                    if (wrapper == null) {
                        return false;
                    }
                    return Arrays.equals(getCertificateBytes(), (byte[]) sk4.i(wrapper));
                }
                return false;
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.cachedHash;
    }
}
