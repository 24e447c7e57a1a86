// Part of the nekoton_ffi stand-in (see Handles): an Ed25519 key pair (BouncyCastle) behind Keypair,
// and the byte helpers the shadows share. A public key alone has a null secret.
package stubs.nekoton;

import java.math.BigInteger;
import java.util.Arrays;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.bouncycastle.util.encoders.Hex;
import org.joou.UByte;

final class Keys {
    final byte[] secret;
    final byte[] publicKey;

    Keys(byte[] secret) {
        this.secret = secret;
        this.publicKey = new Ed25519PrivateKeyParameters(secret, 0).generatePublicKey().getEncoded();
    }

    Keys(byte[] secret, byte[] publicKey) {
        this.secret = secret;
        this.publicKey = publicKey;
    }

    byte[] sign(byte[] data) {
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, new Ed25519PrivateKeyParameters(secret, 0));
        signer.update(data, 0, data.length);
        return signer.generateSignature();
    }

    static boolean verify(byte[] publicKey, byte[] data, byte[] signature) {
        Ed25519Signer verifier = new Ed25519Signer();
        verifier.init(false, new Ed25519PublicKeyParameters(publicKey, 0));
        verifier.update(data, 0, data.length);
        return verifier.verifySignature(signature);
    }

    String publicHex() {
        return Hex.toHexString(publicKey);
    }

    static byte[] bytes32(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[32];
        int n = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - n, out, 32 - n, n);
        return out;
    }

    static byte[] check32(byte[] key) {
        if (key.length != 32) {
            throw new IllegalArgumentException("a key has 32 bytes, not " + key.length);
        }
        return key;
    }

    static UByte[] toU(byte[] bytes) {
        UByte[] out = new UByte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = UByte.valueOf(bytes[i] & 0xff);
        }
        return out;
    }

    static byte[] fromU(UByte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) bytes[i].intValue();
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Keys && Arrays.equals(publicKey, ((Keys) o).publicKey);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(publicKey);
    }
}
