/*
 * Derives key bytes from a password and salt in the PBKDF2 manner. The digest adapter is keyed
 * once with the password. For each block it hashes the salt plus a 4-byte big-endian block number,
 * then rehashes its own output iterationCount - 1 more times and XORs each later round into the
 * first. Callers must set password, salt and iterationCount before calling generateKey.
 */
package com.walletconnect;

public final class Pkcs12KeyGenerator {
   public final DigestAdapter digest;
   public final byte[] buffer;
   public int iterationCount;
   public byte[] password;
   public byte[] salt;

   public Pkcs12KeyGenerator(Digest digest) {
      DigestAdapter adapter = new DigestAdapter(digest);
      this.digest = adapter;
      // Sized to one digest output and reused as the running round value for every block and every
      // call.
      this.buffer = new byte[adapter.digestSize];
   }

   public final KeyParameter generateKey(int keySizeBits) {
      int keyLength = keySizeBits / 8;
      DigestAdapter mac = this.digest;
      int blockSize = mac.digestSize;
      // Rounds up. For example, a 512-bit key with a 32-byte digest gives keyLength 64 and two
      // blocks, while 100 bits gives keyLength 12 and one block.
      int blockCount = (keyLength + blockSize - 1) / blockSize;
      byte[] counter = new byte[4];
      byte[] output = new byte[blockCount * blockSize];
      byte[] password = this.password;
      // A null password fails here. Below 8 bits there are no blocks, so an empty key comes back
      // without iterationCount being checked.
      mac.init(new KeyParameter(password, password.length));
      int offset = 0;

      for (int block = 1; block <= blockCount; ++block) {
         // Big-endian increment of the block counter
         for (int pos = 3; ++counter[pos] == 0; pos--) {
         }

         byte[] salt = this.salt;
         int iterations = this.iterationCount;
         if (iterations == 0) {
            throw new IllegalArgumentException("iteration count must be at least 1.");
         }

         if (salt != null) {
            mac.update(salt, 0, salt.length);
         }

         mac.update(counter, 0, 4);
         byte[] state = this.buffer;
         mac.doFinal(state);
         // The first round is copied into place; the loop below XORs every further round over it.
         System.arraycopy(state, 0, output, offset, state.length);

         for (int round = 1; round < iterations; ++round) {
            mac.update(state, 0, state.length);
            mac.doFinal(state);

            for (int j = 0; j != state.length; ++j) {
               output[offset + j] ^= state[j];
            }
         }

         offset += blockSize;
      }

      // output holds whole blocks, so it can be longer than keyLength; only keyLength is handed to
      // KeyParameter as the length.
      return new KeyParameter(output, keyLength);
   }
}
