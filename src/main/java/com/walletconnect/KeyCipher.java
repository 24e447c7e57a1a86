/*
 * Contract for encrypting and decrypting byte data under a key alias, each returning a String, and
 * for generating a key pair; the methods may throw the listed checked JCA exceptions.
 */
package com.walletconnect;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface KeyCipher {
    String decrypt(String alias, byte[] encDataToDecrypt) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException, InvalidKeySpecException;

    String encrypt(String alias, byte[] dataToEncrypt) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException, InvalidKeySpecException;

    /**
     * NoSuchAlgorithmException signals that the platform lacks the chosen algorithm.
     */
    KeyPair generateKeyPair() throws NoSuchAlgorithmException;
}
