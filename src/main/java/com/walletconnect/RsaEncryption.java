/*
 * RSA key generation plus string encryption and decryption using OAEP padding with SHA-256 for
 * both the digest and MGF1 and the default empty label. encrypt takes an X.509-encoded public key
 * and returns single-line Base64 ciphertext. decrypt takes a PKCS#8-encoded private key and that
 * Base64 text and returns the UTF-8 plaintext. Both sides must use identical OAEP parameters, or
 * decryption fails with a padding error.
 */
package com.walletconnect;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class RsaEncryption implements KeyCipher {

    @Override
    public KeyPair generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        // A 2048-bit modulus gives a 256-byte ciphertext block.
        kpg.initialize(2048);
        KeyPair kp = kpg.genKeyPair();
        Intrinsics.checkNotNullExpressionValue(kp, "kpg.genKeyPair()");
        return kp;
    }

    @Override
    public String decrypt(String encrypted, byte[] keyArray) throws
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(encrypted, "encrypted");
        Intrinsics.checkNotNullParameter(keyArray, "keyArray");
        // DEFAULT decoding also accepts the unwrapped output that encrypt produces.
        byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
        String rsa = "RSA";
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyArray);
        PrivateKey privateKey = KeyFactory.getInstance(rsa).generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
        MGF1ParameterSpec sha256 = MGF1ParameterSpec.SHA256;
        PSource.PSpecified pSource = PSource.PSpecified.DEFAULT;
        // These OAEP parameters must stay identical to those in encrypt.
        OAEPParameterSpec oaepParams = new OAEPParameterSpec("SHA-256", "MGF1", sha256, pSource);
        cipher.init(Cipher.DECRYPT_MODE, privateKey, oaepParams);
        byte[] bytes = cipher.doFinal(data);
        Intrinsics.checkNotNullExpressionValue(bytes, "decryptedBytes");
        return new String(bytes, Charsets.UTF_8);
    }

    @Override
    public String encrypt(String msg, byte[] keyArray) throws
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        String rsa = "RSA";
        KeyFactory factory = KeyFactory.getInstance(rsa);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyArray);
        PublicKey publicKey = factory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
        OAEPParameterSpec oaepParams = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepParams);
        // With a 2048-bit key and SHA-256 OAEP, at most 256 − 2·32 − 2 = 190 plaintext bytes fit.
        // Longer UTF-8 input is rejected by doFinal.
        byte[] msgBytes = msg.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(msgBytes, "this as java.lang.String).getBytes(charset)");
        byte[] encryptedBytes = cipher.doFinal(msgBytes);
        // NO_WRAP keeps the ciphertext on one line with no embedded newlines.
        String encoded = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(encryptedBytes, Base64.NO_WRAP)");
        return encoded;
    }
}
