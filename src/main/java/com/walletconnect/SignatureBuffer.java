package com.walletconnect;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Collects a message in memory so that it can be signed or verified in one piece; the buffer is
 * zeroed after each use.
 */
public final class SignatureBuffer extends ByteArrayOutputStream {

    /**
     * The signature is always 64 bytes. The signer reads only the first count bytes of buf, and
     * the buffer is cleared afterwards even on success.
     */
    public final synchronized byte[] sign(Signer s) {
        final byte[] sig = new byte[64];
        s.signInto(count, buf, sig);
        reset();
        return sig;
    }

    public final synchronized boolean verify(FixedLengthKey key, byte[] sig) {
        // A signature of the wrong length is rejected without any verification work, but the
        // buffer is still cleared.
        if (64 != sig.length) {
            reset();
            return false;
        } else {
            final boolean r = SignatureVerifier.verifyRaw(count, sig, ArrayUtils.cloneBytes(key.keyBytes), buf);
            reset();
            return r;
        }
    }

    @Override
    public final synchronized void reset() {
        // Only bytes 0 to count are zeroed, and this must happen before super.reset() sets count
        // back to 0.
        Arrays.fill(buf, 0, count, (byte) 0);
        super.reset();
    }
}
