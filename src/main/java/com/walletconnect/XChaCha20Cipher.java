package com.walletconnect;

import java.security.InvalidKeyException;
import java.util.Arrays;

/**
 * An XChaCha20 cipher using a 192-bit nonce.
 */
public final class XChaCha20Cipher extends ChaCha20Base {
	public XChaCha20Cipher(int initialCounter, byte[] key) throws InvalidKeyException {
		super(initialCounter, key);
	}

	@Override
	public final int getNonceLength() {
		return 24;
	}

	@Override
	public final int[] createBlock(int[] nonce, int counter) {
		// The nonce arrives as 32-bit words, so exactly 6 words (24 bytes) are accepted. For
		// example, 3 words are rejected as a 96-bit nonce.
		if (nonce.length != 6) {
			throw new IllegalArgumentException(
					String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", nonce.length * 32));
		}
		var block = new int[16];
		var state = new int[16];
		// The state array is reused after the HChaCha20 block function has run.
		// Set the constants.
		System.arraycopy(
				ChaChaCore.CONSTANTS, 0,
				state, 0,
				ChaChaCore.CONSTANTS.length);
		// Set XChaCha20 key
		System.arraycopy(
				key, 0,
				state, ChaChaCore.CONSTANTS.length,
				8);
		// Set the first 16 bytes of XChaCha20 nonce
		state[12] = nonce[0];
		// Only nonce words 0-3 feed the subkey derivation. Words 4 and 5 go into the final block.
		state[13] = nonce[1];
		state[14] = nonce[2];
		state[15] = nonce[3];
		// The subkey is read from the permuted state, so every input word must be set before this
		// call.
		ChaChaCore.permute(state);
		// Move the last row of the HChaCha20 output next to the first one.
		state[4] = state[12];
		state[5] = state[13];
		state[6] = state[14];
		state[7] = state[15];
		// The subkey is the first and last row of the HChaCha20 block.
		var subkey = Arrays.copyOf(state, 8);
		// We're building a new block from the following parts:
		// 1. The constants (128 bits)
		System.arraycopy(
				ChaChaCore.CONSTANTS, 0,
				block, 0,
				ChaChaCore.CONSTANTS.length);
		// 2. XChaCha20 subkey (256 bits)
		System.arraycopy(
				subkey, 0,
				block, ChaChaCore.CONSTANTS.length,
				subkey.length);
		// 3. Counter
		block[12] = counter;
		// Word 13 is always 0, so the block counter is 32-bit and taken from word 12 only.
		block[13] = 0;
		// 4. Last 8 bytes of the XChaCha20 nonce
		block[14] = nonce[4];
		block[15] = nonce[5];
		return block;
	}
}
