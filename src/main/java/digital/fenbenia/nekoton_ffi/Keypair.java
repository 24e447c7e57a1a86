/*
 * Native key pair built from a SecretKey and a PublicKey; Mnemonic's derive methods also return
 * instances. It signs UByte arrays and has three verify methods that take either byte arrays or
 * string pairs. During construction the handle is moved out of a temporary wrapper, and it is
 * freed once by drop() or finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class Keypair {
    private AtomicLong pointer;

    private Keypair(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private static native Keypair create(SecretKey secret, PublicKey publicKey);

    private native void dropNative(long ptr);

    public Keypair(SecretKey secret, PublicKey publicKey) {
        pointer = new AtomicLong(0);
        final var self = create(secret, publicKey);
        // Zeroing the temporary's handle stops its finalizer from freeing the handle this object
        // now owns.
        pointer.set(self.pointer.getAndSet(0));
    }

    /**
     * Releases the native object. Safe to call more than once.
     */
    public void drop() {
        long ptr = pointer.getAndSet(0);

        if (ptr != 0) {
            dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    public native SecretKey getSecret();

    public native PublicKey getPublic();

    public native UByte[] signBytes(UByte[] bytes);

    public native boolean verifyFromBytes(UByte[] data, UByte[] signature);

    public native boolean verifyFromHex(String data, String signature);

    public native boolean verifyFromBase64(String data, String signature);
}
