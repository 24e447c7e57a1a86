/*
 * Builds an authenticated cipher by encrypting with a PlainCipher first and then computing a MAC
 * over the associated data, the ciphertext and the associated data's length in bits. The output is
 * the ciphertext followed by the tag. Decryption splits off the last tagSize bytes, verifies them
 * and only then decrypts.
 */
package com.walletconnect;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class EncryptThenMacAead implements AeadCipher {
    public final PlainCipher cipher;
    public final MacPrimitive mac;
    /**
     * Tag length in bytes, which has to match what mac produces or decrypt splits the input at the
     * wrong place.
     */
    public final int tagSize;

    public EncryptThenMacAead(PlainCipher cipher, MacPrimitive mac, int tagSize) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagSize;
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] ciphertext = this.cipher.encrypt(plaintext);
        // Null associated data is treated as empty, as in decrypt, so both sides build the same
        // MAC input. The length field is 8 bytes big-endian: 5 bytes of associated data give the
        // value 40.
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        // MAC input: associated data || ciphertext || bit length of associated data
        return CursorUtils.concat(ciphertext, this.mac.computeMac(CursorUtils.concat(associatedData, ciphertext, Arrays.copyOf(ByteBuffer.allocate(8).putLong(associatedData.length * 8L).array(), 8))));
    }

    @Override
    public final byte[] decrypt(byte[] ciphertextWithTag, byte[] associatedData) throws GeneralSecurityException {
        int length = ciphertextWithTag.length;
        int i = this.tagSize;
        // Inputs shorter than tagSize throw. With tagSize 16, a 48-byte input splits into 32 bytes
        // of ciphertext and a 16-byte tag.
        if (length >= i) {
            byte[] ciphertext = Arrays.copyOfRange(ciphertextWithTag, 0, ciphertextWithTag.length - i);
            byte[] tag = Arrays.copyOfRange(ciphertextWithTag, ciphertextWithTag.length - i, ciphertextWithTag.length);
            if (associatedData == null) {
                associatedData = new byte[0];
            }
            this.mac.verifyMac(tag, CursorUtils.concat(associatedData, ciphertext, Arrays.copyOf(ByteBuffer.allocate(8).putLong(associatedData.length * 8L).array(), 8)));
            // Runs only after verifyMac has returned, so the cipher never sees ciphertext whose
            // tag check threw.
            return this.cipher.decrypt(ciphertext);
        }
        throw new GeneralSecurityException("ciphertext too short");
    }
}
